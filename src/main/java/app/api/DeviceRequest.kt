package app.api

/**
 * Device id and label sent when registering this device.
 */
data class DeviceRequest(val id: String, val label: String)
