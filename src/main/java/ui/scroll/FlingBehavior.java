/*
 * consumeScroll and fling must be implemented; the defaults return 0 from scrollOffset and a zero
 * Velocity from flingVelocity, the latter without suspending.
 */
package ui.scroll;

import coroutines.Continuation;
import geometry.Velocity;

public interface FlingBehavior {
    // By default nothing is consumed.
    default long scrollOffset(long available, int source) {
        return 0L;
    }

    public abstract long consumeScroll(long consumed, long available, int source);

    public default Object flingVelocity(long available, Continuation continuation) {
        return new Velocity(0L);
    }

    public abstract Object fling(long consumed, long available, Continuation continuation);
}
