package app.payment2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

/**
 * Loads the record with the captured id; a single call with no suspension.
 */
public final class FetchAccountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentViewModel scope;
    public final String id;

    public FetchAccountCoroutine(PaymentViewModel paymentViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.scope = paymentViewModel;
        this.id = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchAccountCoroutine(this.scope, this.id, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchAccountCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered on resume is thrown here rather than fetched past.
        ResultKt.throwOnFailure(obj);
        return this.scope.repository.fetchById(this.id);
    }
}
