package app.api

/**
 * The final answer to a sign-in that waited for approval from the phone already reading:
 * [SignedInRecord], [Denied] or [NoAnswer].
 */
interface AuthRecord
