package app.auth

import app.session.SessionToken

/**
 * Holds one session token as an entitlement state.
 */
data class StaleEntitlement(val entitlement: SessionToken) : EntitlementState {
    override fun toString(): String = "Stale(entitlement=$entitlement)"
}
