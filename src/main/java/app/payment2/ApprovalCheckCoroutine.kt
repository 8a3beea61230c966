package app.payment2

import app.api.Order
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Fetch the order again: move on when it is approved or rejected, otherwise say it is still waiting.
internal fun PaymentViewModel.checkApproval(order: Order) = launch {
    try {
        val fresh = withContext(Dispatchers.IO) { api.fetchOrder(order.code) }
        // Approved and rejected orders get a fresh state; otherwise the current step stays and
        // only busy and message change.
        state.value = when {
            fresh.isApproved -> PurchaseUiState(stateForOrder(fresh))
            fresh.isRejected -> PurchaseUiState(stateForOrder(fresh))
            else -> state.value.copy(
                busy = false,
                message = "Not approved yet. You'll be able to read as soon as it is.",
            )
        }
    } catch (e: Throwable) {
        mapError(e)
    }
}
