/*
 * Suspend lambda that runs one approval check for a captured order and view model; RetryAction
 * launches it in the view model's scope. create copies the captured pair onto a new continuation,
 * and invoke builds that copy and runs its body once. The body rethrows a failed resume result
 * before calling retryApprovalCheck.
 */
package app.payment2;

import app.api.Order;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Retries the approval check for the order from a coroutine. */
public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentViewModel viewModel;
    public final Order order;

    public RefreshCoroutine(PaymentViewModel viewModel, Order order, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.order = order;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RefreshCoroutine(viewModel, order, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RefreshCoroutine coroutine = (RefreshCoroutine) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so the call finishes here, and Unit is returned whatever
        // invokeSuspend produced.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        viewModel.retryApprovalCheck(order);
        return Unit.INSTANCE;
    }
}
