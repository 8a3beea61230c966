/*
 * Holds the suspension state for Helpers.awaitPointerIdle, including a pointer scope field.
 * invokeSuspend stores the result, sets label's sign bit and re-enters awaitPointerIdle with a
 * null scope and itself.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import pointer.PointerScope;

import kotlin.io.CloseableKt;

public final class PauseContinuation extends ContinuationImpl {
    public PointerScope state;
    public Object result;
    public int label;

    public PauseContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Helpers.awaitPointerIdle(null, this);
    }
}
