package app.account

/** Waiting for the other phone reading on this number to answer the request [requestId]. */
data class WaitingForOtherPhoneStep(
    val phone: String,
    val requestId: String,
    val ask: List<String>,
) : AuthStep {
    /**
     * The phone number and request id both appear in the output, so logging this step records
     * them.
     */
    override fun toString() = "WaitingForOtherPhone(phone=$phone, requestId=$requestId, ask=$ask)"
}
