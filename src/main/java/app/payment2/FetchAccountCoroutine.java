/*
 * Two-argument coroutine lambda bound to a PaymentViewModel and an order code; started through
 * invoke, it returns what api.fetchOrder gives for that code.
 */
package app.payment2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

/**
 * Loads the record with the captured code; a single call with no suspension.
 */
public final class FetchAccountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentViewModel paymentViewModel;
    public final String code;

    public FetchAccountCoroutine(PaymentViewModel paymentViewModel, String code, Continuation continuation) {
        super(2, continuation);
        this.paymentViewModel = paymentViewModel;
        this.code = code;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Both captured values go into the new instance, so every start queries the same code.
        return new FetchAccountCoroutine(this.paymentViewModel, this.code, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchAccountCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before the API is touched.
        ResultKt.throwOnFailure(obj);
        return this.paymentViewModel.api.fetchOrder(this.code);
    }
}
