package app.auth

import app.api.AuthRecord

/**
 * One poll of this phone's sign-in request [requestId] that waits for the phone already reading
 * (the server's answer: SignedInRecord, Denied, NoAnswer or Pending).
 * [SessionContext.pollPhoneRequest] runs it and keeps the session.
 */
class PollPhoneRequest(
    private val session: SessionContext,
    private val requestId: String,
) : () -> AuthRecord {
    /**
     * A blocking network call. ApprovalPollTask makes it on the IO dispatcher.
     */
    override fun invoke(): AuthRecord = session.api.pollSignIn(requestId, session.prefs.installId)
}
