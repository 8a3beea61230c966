/*
 * A shared instance that provides no key: z always answers false and E always throws
 * IllegalStateException.
 */
package modifierlocal;

public final class EmptyLocalNode extends a.a_2 {
    public static final EmptyLocalNode EMPTY = new EmptyLocalNode();

    @Override
    public final Object E(h_2 key) {
        throw new IllegalStateException("");
    }

    @Override
    public final boolean z(h_2 key) {
        return false;
    }
}
