/*
 * Continuation for Gate.gate: invokeSuspend saves the resume value, sets the sign bit of label and
 * calls Gate.gate again with this object, which also carries a saved Session.
 */
package ui.contextmenu;

import coroutines.Continuation;
import gating.Gate;
import internal.ContinuationImpl;
import sessions.Session;

public final class GatedContinuation extends ContinuationImpl {
    public Session savedSession;
    public Object result;
    public int label;

    public GatedContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return Gate.gate(null, this);
    }
}
