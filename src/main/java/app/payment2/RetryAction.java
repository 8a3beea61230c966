package app.payment2;

import kotlinx.coroutines.flow.MutableStateFlow;
import app.api.Order;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Either marks the state as loading and relaunches the payment check, or starts the check directly. */
public final class RetryAction implements Function0 {
    public final int id;
    public final PaymentViewModel viewModel;
    public final Order order;

    public RetryAction(PaymentViewModel viewModel, Order order, int id) {
        this.id = id;
        this.viewModel = viewModel;
        this.order = order;
    }

    @Override
    public final Object invoke() {
        // Id 0 sets the loading flag in the current state and launches the retry coroutine in the
        // view model's scope; any other id calls the approval check synchronously.
        switch (id) {
            case 0:
                {
                    PaymentViewModel viewModel = this.viewModel;
                    Order order = this.order;
                    MutableStateFlow uiState = viewModel.getState();
                    // The state is replaced with a copy rather than mutated, so observers see a
                    // new value; the loading flag is set before the coroutine starts so the UI can
                    // show it immediately.
                    uiState.setValue(((PurchaseUiState) uiState.getValue()).copy(((PurchaseUiState) uiState.getValue()).getStep(), true, null));
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshCoroutine(viewModel, order, null));
                    return Unit.INSTANCE;
                }
            default:
                viewModel.retryApprovalCheck(this.order);
                return Unit.INSTANCE;
        }
    }
}
