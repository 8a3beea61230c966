package app.auth

import kotlinx.serialization.json.JsonObject

/**
 * Approves ([approve] true) or denies another phone's sign-in request [requestId]; run by
 * [SessionContext.execute] with the access token. Approving past the phone limit fails with the
 * server's "device_limit".
 */
class RequestDecision(
    private val session: SessionContext,
    private val requestId: String,
    private val approve: Boolean,
) : (String) -> Unit {
    override fun invoke(token: String) {
        val action = if (approve) "approve" else "deny"
        session.api.postJson("/auth/requests/${SessionCall.encode(requestId)}/$action", JsonObject(emptyMap()), token)
    }
}
