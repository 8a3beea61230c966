/*
 * Continuation for Scroller.overscroll: invokeSuspend records the resume value, sets the sign bit
 * of label and calls overscroll with 0L and this object.
 */
package ui.scroll;

import internal.ContinuationImpl;
import scrolling.Scroller;

public final class OverscrollContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Scroller scroller;

    public OverscrollContinuation(Scroller scroller, ContinuationImpl completion) {
        super(completion);
        this.scroller = scroller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.scroller.overscroll(0L, this);
    }
}
