/*
 * Bound to one SessionContext; invoke builds a fresh copy through create and runs its
 * invokeSuspend once, which finishes without suspending.
 */
package app.auth;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine body that clears the session when launched in a scope.
 */
public final class ClearSessionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionContext session;

    public ClearSessionLambda(SessionContext session, Continuation continuation) {
        super(2, continuation);
        this.session = session;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearSessionLambda(this.session, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create makes a new instance that carries only the session, so each run starts from its
        // own coroutine state.
        ClearSessionLambda lambda = (ClearSessionLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value is a failed Result, so clearSession is never reached after
        // a failure.
        ResultKt.throwOnFailure(obj);
        this.session.clearSession();
        return Unit.INSTANCE;
    }
}
