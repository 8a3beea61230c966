package app.api

/** Sign-in result that still needs approval of the request [requestId]. */
data class NeedsApproval(val requestId: String, val ask: List<String>, val expiresIn: Long) : AuthResult
