/*
 * Coroutine lambda that looks up a given Order again by its code through api.fetchOrder. create
 * binds the view model and order to a new instance, and invoke runs it with Unit.
 */
package app.payment2;

import app.api.Order;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class VerifyLinkCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentViewModel paymentViewModel;
    public final Order request;

    public VerifyLinkCoroutine(PaymentViewModel paymentViewModel, Order order, Continuation continuation) {
        super(2, continuation);
        this.paymentViewModel = paymentViewModel;
        this.request = order;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VerifyLinkCoroutine(this.paymentViewModel, this.request, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new bound instance is created for every invoke, and its body runs immediately with
        // Unit.
        return ((VerifyLinkCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is thrown before the API is called.
        ResultKt.throwOnFailure(obj);
        // getCode is called when the body runs, not when the lambda is created, so the lookup uses
        // the code held at that moment.
        return this.paymentViewModel.api.fetchOrder(this.request.getCode());
    }
}
