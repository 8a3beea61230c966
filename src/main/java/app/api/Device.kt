package app.api

/**
 * A registered device; current marks the one making the request.
 */
data class Device(val id: String, val label: String, val lastSeen: Long, val current: Boolean) {
    /** The label, as the settings screen names it. */
    val name: String get() = label
    val isCurrent: Boolean get() = current
}
