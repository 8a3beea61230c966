package app.auth;

import internal.ContinuationImpl;

/**
 * Holds the suspended state of SessionManager.refresh, keeping the manager across the suspension.
 */
public final class RefreshContinuation extends ContinuationImpl {
    public SessionManager savedManager;
    public Object result;
    public int label;
    public final SessionManager manager;

    public RefreshContinuation(SessionManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Resumes refresh with this continuation so it picks up at the stored label.
        return this.manager.refresh(this);
    }
}
