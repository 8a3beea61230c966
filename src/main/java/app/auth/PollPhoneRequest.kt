package app.auth

import app.api.AuthRecord
import app.api.Denied
import app.api.NoAnswer
import app.api.SignedInRecord
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * One poll of this phone's sign-in request [requestId] that waits for the phone already reading:
 * [SignedInRecord] once approved, [Denied], [NoAnswer] once expired, null while still pending.
 * [SessionContext.pollPhoneRequest] runs it and keeps the session.
 */
class PollPhoneRequest(
    private val session: SessionContext,
    private val requestId: String,
) : () -> AuthRecord? {
    override fun invoke(): AuthRecord? {
        val path = "/auth/phone/${SessionCall.encode(requestId)}?install_id=${SessionCall.encode(session.prefs.installId)}"
        val body = session.api.send("GET", path, null, null).use { SessionCall.readJson(it) }
        return when (body["status"]?.jsonPrimitive?.contentOrNull) {
            "signed_in" -> SignedInRecord(session.api.parseSession(body))
            "denied" -> Denied
            "expired", "no_answer" -> NoAnswer
            else -> null
        }
    }
}
