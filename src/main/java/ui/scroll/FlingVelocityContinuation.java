/*
 * Continuation for ScrollDispatcher.fling: invokeSuspend stores the resume value, flags label with
 * its sign bit and calls fling with 0L, 0L and this object, which also carries a saved dispatcher
 * plus consumed and available values.
 */
package ui.scroll;

import internal.ContinuationImpl;

public final class FlingVelocityContinuation extends ContinuationImpl {
    public ScrollDispatcher savedDispatcher;
    public long savedConsumed;
    public long savedAvailable;
    public Object result;
    public int label;
    public final ScrollDispatcher dispatcher;

    public FlingVelocityContinuation(ScrollDispatcher dispatcher, ContinuationImpl completion) {
        super(completion);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.dispatcher.fling(0L, 0L, this);
    }
}
