/*
 * Resume object for PaymentViewModel.loadOrders: invokeSuspend stores the resumed value in result,
 * sets the top bit of label and calls loadOrders again with this object.
 */
package app.payment2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OrdersContinuation extends ContinuationImpl {
    public PaymentViewModel owner;
    public Object result;
    public int label;
    public final PaymentViewModel paymentViewModel;

    public OrdersContinuation(PaymentViewModel paymentViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.paymentViewModel = paymentViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PaymentViewModel.loadOrders(this.paymentViewModel, this);
    }
}
