package app.api

/** Sign-in result that still needs approval of the request [requestId]. */
data class NeedsApproval(val requestId: String, val ask: List<String>, val expiresIn: Long) : AuthResult {
    /** The items the other phone is asked to approve, as the sign-in screen names them. */
    val otherDevices: List<String> get() = ask
}
