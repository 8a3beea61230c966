/*
 * Continuation used by SessionContext.refresh: invokeSuspend stores the resume value in result,
 * sets the sign bit of label and calls refresh again with this object, so refresh gets its saved
 * label, result and savedManager back.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of SessionContext.refresh, keeping the manager across the suspension.
 */
public final class RefreshContinuation extends ContinuationImpl {
    public SessionContext savedManager;
    public Object result;
    public int label;
    public final SessionContext manager;

    public RefreshContinuation(SessionContext manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.manager.refresh(this);
    }
}
