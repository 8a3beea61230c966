package app.auth

/**
 * What the session allows: the value of [SessionContext.state]. Variants: [IdleState] (not
 * restored yet), [SignedOutState], [EmptyState] (signed in, nothing unlocked),
 * [ActiveEntitlement] (unlocked; offline when checked against the stored token only) and
 * [StaleEntitlement] (the stored token expired while offline).
 */
interface EntitlementState

/** The session has not been restored yet. */
object IdleState : EntitlementState {
    /**
     * Each state is a single object, so states can be compared with == or is. The toString values
     * give short readable names.
     */
    override fun toString() = "Idle"
}

/** No one is signed in on this phone. */
object SignedOutState : EntitlementState {
    override fun toString() = "SignedOut"
}

/** Signed in, but the account unlocks no edition. */
object EmptyState : EntitlementState {
    override fun toString() = "Empty"
}
