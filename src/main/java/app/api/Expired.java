/*
 * A stateless UpdateState marker: INSTANCE is the shared value, and any Expired object equals any
 * other.
 */
package app.api;

public final class Expired implements UpdateState {
    public static final Expired INSTANCE = new Expired();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Expired) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // One fixed value for all instances, matching equals, which treats every Expired as equal.
        return -629773631;
    }

    @Override
    public final String toString() {
        return "Expired";
    }
}
