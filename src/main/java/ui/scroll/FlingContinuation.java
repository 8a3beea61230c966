/*
 * Continuation for Scroller.fling: invokeSuspend stores the resume value, sets the sign bit of
 * label and calls fling with 0L, 0L and this object, which carries the saved label and result.
 */
package ui.scroll;

import internal.ContinuationImpl;
import scrolling.Scroller;

public final class FlingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Scroller scroller;

    public FlingContinuation(Scroller scroller, ContinuationImpl completion) {
        super(completion);
        this.scroller = scroller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.scroller.fling(0L, 0L, this);
    }
}
