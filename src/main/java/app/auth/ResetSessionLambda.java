/*
 * Runs as a one-step coroutine. invoke gets a new instance from create and runs invokeSuspend on
 * Unit, which finishes without suspending and always returns Unit.
 */
package app.auth;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine body that clears the session. It takes a scope and a continuation, hence
 * arity 2.
 */
public final class ResetSessionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionContext session;

    public ResetSessionLambda(SessionContext session, Continuation continuation) {
        super(2, continuation);
        this.session = session;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each create yields a new instance holding the same session and the given continuation;
        // nothing else is copied.
        return new ResetSessionLambda(this.session, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetSessionLambda lambda = (ResetSessionLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result passed in is rethrown here, before the session is touched.
        ResultKt.throwOnFailure(obj);
        this.session.clearSession();
        return Unit.INSTANCE;
    }
}
