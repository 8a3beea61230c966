/*
 * Holds an active entitlement state: a session token plus an offline flag, both fixed at
 * construction. Equality, hashing and the text form all use exactly these two fields.
 */
package app.auth;

import model.SessionToken;

public final class ActiveEntitlement implements EntitlementState {
    public final SessionToken entitlement;
    public final boolean offline;

    public ActiveEntitlement(SessionToken entitlement, boolean offline) {
        this.entitlement = entitlement;
        this.offline = offline;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof ActiveEntitlement)) {
                return false;
            }
            ActiveEntitlement activeEntitlement = (ActiveEntitlement) o;
            if (this.entitlement.equals(activeEntitlement.entitlement)) {
                return offline == activeEntitlement.offline;
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the token's hash plus Boolean.hashCode(offline), which is 1231 for
        // true and 1237 for false; a token hash of 10 with offline true gives 310 + 1231 = 1541.
        return Boolean.hashCode(offline) + (this.entitlement.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Active(entitlement=" + this.entitlement + ", offline=" + offline + ")";
    }
}
