/*
 * An EntitlementState holding a session token, printed as Stale(entitlement=...).
 */
package app.auth

import model.SessionToken

data class StaleEntitlement(val entitlement: SessionToken) : EntitlementState {
    override fun toString(): String = "Stale(entitlement=$entitlement)"
}
