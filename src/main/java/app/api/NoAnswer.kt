package app.api

/** Nobody answered the sign-in request before it expired. */
object NoAnswer : AuthRecord {
    override fun toString() = "NoAnswer"
}
