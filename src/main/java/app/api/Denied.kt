package app.api

/** The phone already reading denied this sign-in request. */
object Denied : AuthRecord {
    override fun toString() = "Denied"
}
