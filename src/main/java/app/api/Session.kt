package app.api

/** A signed-in session with its tokens. */
data class Session(
    val accessToken: String,
    val refreshToken: String,
    val entitlementToken: String,
    val editions: List<String>,
    val contentKeys: Map<String, String>,
    val watermark: String,
    val deviceId: String,
)

/**
 * A [Session] from the server's field names, as ApiClient reads them (parameters in another order
 * than the constructor's, so the two signatures differ).
 */
fun Session(
    access: String,
    refresh: String,
    entitlement: String,
    editions: List<String>,
    watermarkLabel: String,
    contentKeyHex: Map<String, String>,
    deviceId: String,
) = Session(
    accessToken = access,
    refreshToken = refresh,
    entitlementToken = entitlement,
    editions = editions,
    contentKeys = contentKeyHex,
    watermark = watermarkLabel,
    deviceId = deviceId,
)
