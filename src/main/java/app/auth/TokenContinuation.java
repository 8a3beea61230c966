package app.auth;

import internal.ContinuationImpl;
import security.StoredKey;

/**
 * Holds the suspended state of SessionManager.loadToken. The saved manager and key stay alive
 * across the suspension.
 */
public final class TokenContinuation extends ContinuationImpl {
    public SessionManager savedManager;
    public StoredKey savedKey;
    public Object result;
    public int label;
    public final SessionManager manager;

    public TokenContinuation(SessionManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Goes through the static entry point so the resume path matches the first call.
        return SessionManager.loadToken(this.manager, this);
    }
}
