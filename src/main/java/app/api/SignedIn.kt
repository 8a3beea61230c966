/*
 * AuthResult for a finished sign-in, carrying the signed-in Session.
 */
package app.api

data class SignedIn(val session: Session) : AuthResult
