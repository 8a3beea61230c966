package app.auth

/**
 * An authorized account call, run by [SessionContext.execute] with the access token; [kind]
 * picks it: [PENDING_REQUESTS] (other phones asking to sign in, a `List<DeviceRequest>`),
 * [ACCOUNT] (`AccountInfo`) or [DELETE_ACCOUNT].
 */
class SessionCall(
    private val session: SessionContext,
    private val kind: Int,
) : (String) -> Any? {
    /**
     * Only PENDING_REQUESTS and ACCOUNT are matched. Every other kind value runs deleteAccount.
     */
    override fun invoke(token: String): Any? = when (kind) {
        PENDING_REQUESTS -> session.api.pendingRequests(token)
        ACCOUNT -> session.api.account(token)
        else -> session.api.deleteAccount(token)
    }

    companion object {
        const val PENDING_REQUESTS = 0
        const val ACCOUNT = 1
        const val DELETE_ACCOUNT = 2
    }
}
