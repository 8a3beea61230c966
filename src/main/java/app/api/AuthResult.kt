package app.api

/** Outcome of a phone sign-in request: [SignedIn] or [NeedsApproval]. */
sealed interface AuthResult {
    /** Builders under the nested names ApiClient uses. */
    companion object {
        fun SignedIn(session: Session) = app.api.SignedIn(session)
        fun NeedsApproval(requestId: String, ask: List<String>, expiresIn: Long) =
            app.api.NeedsApproval(requestId, ask, expiresIn)
    }
}

/** The payment flow's name for [AuthResult]. */
typealias SavePhoneResult = AuthResult
