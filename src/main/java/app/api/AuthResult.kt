package app.api

/** Outcome of a phone sign-in request: [SignedIn] or [NeedsApproval]. */
sealed interface AuthResult
