package model

import kotlinx.serialization.json.Json

/**
 * The verified content of an entitlement token: the account, the institution, the editions it
 * unlocks, the watermark to show and its lifetime in epoch seconds.
 */
data class SessionToken(
    val hrid: String,
    val institution: String,
    val editions: List<String>,
    val watermark: String,
    val issuedAtEpochSeconds: Long,
    val expiresAtEpochSeconds: Long,
) {
    /** True once [nowEpochSeconds] is at or past the expiry. */
    fun isExpired(nowEpochSeconds: Long = System.currentTimeMillis() / 1000): Boolean =
        nowEpochSeconds >= expiresAtEpochSeconds

    /**
     * Unknown claims are ignored, so extra fields in a payload don't fail decoding. Missing
     * required fields still do.
     */
    companion object {
        /** The JSON reader of token payloads; unknown claims are ignored. */
        val json = Json { ignoreUnknownKeys = true }
    }
}
