/*
 * Describes one device: id, label, last-seen time and whether it is current.
 */
package app.api

data class Device(val id: String, val label: String, val lastSeen: Long, val current: Boolean)
