/*
 * Holds the suspension state for PressTracker.tryAwaitRelease. invokeSuspend records the resumed
 * result, sets label's sign bit and re-enters tryAwaitRelease on the saved tracker with itself.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuationB extends ContinuationImpl {
    public PressTracker owner;
    public Object result;
    public final PressTracker receiver;
    public int label;

    public OwnerContinuationB(PressTracker tracker, ContinuationImpl continuation) {
        super(continuation);
        this.receiver = tracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.receiver.tryAwaitRelease(this);
    }
}
