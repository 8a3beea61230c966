/*
 * Resume object for PaymentViewModel.awaitOrder: on resume it records the result and calls
 * awaitOrder again with itself, passing null as the second argument.
 */
package app.payment2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AwaitOrderContinuation extends ContinuationImpl {
    public PaymentViewModel owner;
    public String orderCode;
    public long startTime;
    public long lastTime;
    public Object result;
    public int label;
    public final PaymentViewModel paymentViewModel;

    public AwaitOrderContinuation(PaymentViewModel paymentViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.paymentViewModel = paymentViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is set, so the low bits survive; label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return PaymentViewModel.awaitOrder(this.paymentViewModel, null, this);
    }
}
