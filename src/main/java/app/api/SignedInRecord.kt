package app.api

/** A signed-in state holding the [Session]. */
data class SignedInRecord(val session: Session) : AuthRecord {
    /**
     * Prints as SignedIn, matching the name of the sign-in result.
     */
    override fun toString() = "SignedIn(session=$session)"
}
