/*
 * Restart body for the payment-state screens that take the order, the purchase UI state and the
 * view model. One class serves four composables: the id fixed in the constructor picks which
 * PaymentScreens function to re-run. Each call passes the same captured arguments plus the
 * captured changed mask with its low bit set. The composer comes from the first invoke argument,
 * and the second argument is not read.
 */
package app.payment2;

import app.api.Order;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes one of the payment screens that take the order, the UI state and the view model. */
public final class PaymentScreenLambda implements Function2 {
    public final int id;
    public final Order order;
    public final PurchaseUiState uiState;
    public final PaymentViewModel viewModel;
    public final int changed;

    /**
     * The id is the last argument, after the changed mask. Swapping the two ints would make the
     * mask act as the id and draw whichever screen that value selects.
     */
    public PaymentScreenLambda(Order order, PurchaseUiState uiState, PaymentViewModel viewModel, int changed, int id) {
        this.id = id;
        this.order = order;
        this.uiState = uiState;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The id chosen at construction picks the screen; ids 0 to 3 map to paid, checking,
        // confirmation and CBE confirmation, and any other id falls back to the paid screen.
        int id = this.id;
        Composer composer = (Composer) composerArg;
        switch (id) {
            case 0:
                {
                    // The mask is ORed with 1 before adjustment, so a captured mask of 0 reaches
                    // updateChangedFlags as 1.
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PaymentScreens.showPaid(order, uiState, viewModel, composer, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PaymentScreens.showPaymentChecking(order, uiState, viewModel, composer, flags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PaymentScreens.showTransactionConfirmation(order, uiState, viewModel, composer, flags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PaymentScreens.showCbeConfirmation(order, uiState, viewModel, composer, flags);
                    return Unit.INSTANCE;
                }
            // An id of 7, for example, reaches this branch and draws the paid screen, just as id 0
            // does.
            default:
                {
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PaymentScreens.showPaid(order, uiState, viewModel, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
