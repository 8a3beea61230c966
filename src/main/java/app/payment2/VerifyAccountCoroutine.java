/*
 * Re-fetches an existing order: it captures a PaymentViewModel and an Order, and when run it
 * returns api.fetchOrder for that order's code.
 */
package app.payment2;

import app.api.Order;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class VerifyAccountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentViewModel paymentViewModel;
    public final Order request;

    public VerifyAccountCoroutine(PaymentViewModel paymentViewModel, Order order, Continuation continuation) {
        super(2, continuation);
        this.paymentViewModel = paymentViewModel;
        this.request = order;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The same Order reference goes into each new instance, so every start reads the code from
        // that one object.
        return new VerifyAccountCoroutine(this.paymentViewModel, this.request, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VerifyAccountCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value throws here, so getCode is not reached on that path.
        ResultKt.throwOnFailure(obj);
        return this.paymentViewModel.api.fetchOrder(this.request.getCode());
    }
}
