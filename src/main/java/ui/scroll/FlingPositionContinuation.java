/*
 * Continuation for ScrollDispatcher.flingVelocity: invokeSuspend keeps the resume value, sets the
 * sign bit of label and calls flingVelocity with 0L and this object, which also holds a saved
 * dispatcher and available value.
 */
package ui.scroll;

import internal.ContinuationImpl;

public final class FlingPositionContinuation extends ContinuationImpl {
    public ScrollDispatcher savedDispatcher;
    public long savedAvailable;
    public Object result;
    public int label;
    public final ScrollDispatcher dispatcher;

    public FlingPositionContinuation(ScrollDispatcher dispatcher, ContinuationImpl completion) {
        super(completion);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.dispatcher.flingVelocity(0L, this);
    }
}
