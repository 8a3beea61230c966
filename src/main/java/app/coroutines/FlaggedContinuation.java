/*
 * Holds the suspension state for PointerWaits.awaitDown, with fields for a pointer scope, a
 * pointer pass and a flag. invokeSuspend records the result, sets label's sign bit and re-enters
 * awaitDown with itself.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import pointer.PointerPass;
import pointer.PointerScope;

public final class FlaggedContinuation extends ContinuationImpl {
    public PointerScope state;
    public PointerPass store;
    public boolean flag;
    public Object result;
    public int label;

    public FlaggedContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PointerWaits.awaitDown(null, false, null, this);
    }
}
