/*
 * Holds the suspension state for DragTracking.trackDrag, with fields for a pointer scope and a
 * callback. invokeSuspend saves the result, sets label's sign bit and re-enters trackDrag with
 * null or zero arguments and itself.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

import pointer.PointerScope;

public final class TimedContinuation extends ContinuationImpl {
    public PointerScope state;
    public Function1 owner;
    public Object result;
    public int label;

    public TimedContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DragTracking.trackDrag(null, 0L, null, this);
    }
}
