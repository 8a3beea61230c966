/*
 * Continuation used by SessionContext.signIn: invokeSuspend records the resume value in result,
 * sets the sign bit of label and calls signIn again with this object, giving it back its saved
 * label, result and savedManager.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of SessionContext.signIn so the call can be resumed.
 */
public final class SignInContinuation extends ContinuationImpl {
    public SessionContext savedManager;
    public Object result;
    public int label;
    public final SessionContext manager;

    public SignInContinuation(SessionContext manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.manager.signIn(this);
    }
}
