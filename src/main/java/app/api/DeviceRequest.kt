package app.api

/**
 * Another phone's request to sign in on this account: the request's id and that phone's label.
 */
data class DeviceRequest(val id: String, val label: String)
