/*
 * Holds the suspension state for PointerWaits.awaitUpOrCancel, with fields for a pointer scope and
 * pass. invokeSuspend saves the result, sets label's sign bit and re-enters awaitUpOrCancel with
 * null arguments and itself.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import pointer.PointerPass;
import pointer.PointerScope;

public final class StoreContinuation extends ContinuationImpl {
    public PointerScope state;
    public PointerPass store;
    public Object result;
    public int label;

    public StoreContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PointerWaits.awaitUpOrCancel(null, null, this);
    }
}
