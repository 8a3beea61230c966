package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/**
 * Holds the suspended state of SessionContext.loadToken. The saved manager and key stay alive
 * across the suspension.
 */
public final class TokenContinuation extends ContinuationImpl {
    public SessionContext savedManager;
    public Mutex savedKey;
    public Object result;
    public int label;
    public final SessionContext manager;

    public TokenContinuation(SessionContext manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Goes through the static entry point so the resume path matches the first call.
        return SessionContext.loadToken(this.manager, this);
    }
}
