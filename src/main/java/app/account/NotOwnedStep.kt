package app.account

/** The number [phone] has no bought book yet. */
data class NotOwnedStep(val phone: String) : AuthStep {
    /**
     * The phone number appears in the output, so logging this step records it.
     */
    override fun toString() = "NotOwned(phone=$phone)"
}
