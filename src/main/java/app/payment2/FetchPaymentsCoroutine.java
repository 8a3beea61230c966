/*
 * Coroutine lambda bound to a PaymentViewModel and a code, returning api.fetchOrder for that code.
 * create makes a bound copy for each start, and invoke runs it with Unit.
 */
package app.payment2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

/**
 * Fetches a record by the given code; it has no suspension points, so the value is returned
 * synchronously.
 */
public final class FetchPaymentsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentViewModel paymentViewModel;
    public final String code;

    public FetchPaymentsCoroutine(PaymentViewModel paymentViewModel, String code, Continuation continuation) {
        super(2, continuation);
        this.paymentViewModel = paymentViewModel;
        this.code = code;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance shares the same view model and code, so repeated starts repeat the same
        // lookup.
        return new FetchPaymentsCoroutine(this.paymentViewModel, this.code, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchPaymentsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is thrown here instead of reaching fetchOrder.
        ResultKt.throwOnFailure(obj);
        return this.paymentViewModel.api.fetchOrder(this.code);
    }
}
