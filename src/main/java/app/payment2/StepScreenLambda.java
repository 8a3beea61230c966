/*
 * Restart body for the two payment-step composables that take only the order and the view model.
 * The constructor's last argument picks the screen: id 0 re-runs showPaymentInstructions, while id
 * 1 and every other value re-run showTransactionCodeInput. Each call passes the captured changed
 * mask, with its low bit set, through updateChangedFlags.
 */
package app.payment2;

import app.api.Order;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes one of the payment steps that take the order and the view model. */
public final class StepScreenLambda implements Function2 {
    public final int id;
    public final Order order;
    public final PaymentViewModel viewModel;
    public final int changed;

    public StepScreenLambda(Order order, PaymentViewModel viewModel, int changed, int id) {
        this.id = id;
        this.order = order;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.id;
        // The second invoke argument, the current changed value, is not used; only the captured
        // mask reaches the screen.
        Composer composer = (Composer) composerArg;
        switch (id) {
            case 0:
                {
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PaymentScreens.showPaymentInstructions(order, viewModel, composer, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PaymentScreens.showTransactionCodeInput(order, viewModel, composer, flags);
                    return Unit.INSTANCE;
                }
            // An id of 5, for example, lands here and shows the transaction-code input, just as id
            // 1 does.
            default:
                {
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PaymentScreens.showTransactionCodeInput(order, viewModel, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
