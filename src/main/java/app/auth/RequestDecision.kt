package app.auth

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
        // One call serves both answers; approve chooses which one the server records.
        session.api.decideRequest(token, requestId, approve)
    }
}
