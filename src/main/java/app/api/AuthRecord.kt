package app.api

/**
 * Answer to a poll of a sign-in request that waits for another phone: [SignedInRecord],
 * [Denied], [NoAnswer], or [Pending] while nobody has answered yet.
 */
sealed interface AuthRecord

/** The other phone refused the sign-in request. */
data object Denied : AuthRecord

/** The request expired without an answer. */
data object NoAnswer : AuthRecord

/** The request still waits for an answer. */
data object Pending : AuthRecord
