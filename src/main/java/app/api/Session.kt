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
