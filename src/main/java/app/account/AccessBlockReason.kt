package app.account

/** Why the locked-access screen is shown. */
enum class AccessBlockReason {
    /** Signed in, but the account has no copy of the book (yet). */
    NO_ENTITLEMENT,

    /** The stored entitlement is too old to read offline; the app must check in once. */
    OFFLINE_EXPIRED,
}
