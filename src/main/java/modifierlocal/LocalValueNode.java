/*
 * Holds a single entry and answers only for its key. z compares keys by identity, and E returns
 * the entry's value but fails for any other key.
 */
package modifierlocal;

import K1.v_2;

public final class LocalValueNode extends a.a_2 {
    public f_2 entry;

    @Override
    public final Object E(h_2 key) {
        if (key != entry.getKey()) {
            v_2.O("Check failed.");
            throw null;
        }
        return entry.getValue();
    }

    @Override
    public final boolean z(h_2 key) {
        return key == entry.getKey();
    }
}
