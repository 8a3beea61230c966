/*
 * Holds the suspension state for PointerWaits.awaitUp. invokeSuspend keeps the resumed result,
 * sets label's sign bit and calls awaitUp again with a null scope and itself.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import pointer.PointerScope;

public final class SimpleContinuation extends ContinuationImpl {
    public PointerScope state;
    public Object result;
    public int label;

    public SimpleContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PointerWaits.awaitUp(null, this);
    }
}
