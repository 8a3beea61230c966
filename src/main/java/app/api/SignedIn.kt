package app.api

/**
 * Sign-in result carrying a ready [Session].
 */
data class SignedIn(@JvmField val session: Session) : AuthResult
