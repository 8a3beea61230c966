package app.payment2

import app.api.Order
import app.format.formatSantim
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ── Promo code ─────────────────────────────────────────────────────────────

/** Apply a promo code to the order and show the updated price. */
internal fun PaymentViewModel.applyPromo(order: Order, code: String) = launch {
    try {
        // The network call runs on the IO dispatcher; the state is written back on the launching
        // context.
        val updated = withContext(Dispatchers.IO) { requestPromo(order, code) }
        // Without a positive amount in the reply, an unapproved order keeps its old amount.
        val next = order.copy(
            status = updated.status,
            amountSantim = if (updated.amountSantim <= 0 && !updated.isApproved) order.amountSantim
                else updated.amountSantim,
        )
        // Replaces the whole state, which clears busy; an approved order shows no price message.
        state.value = PurchaseUiState(
            step = stateForOrder(next),
            message = if (next.isApproved) null
                else "Promo code applied: now ${formatSantim(next.amountSantim)}.",
        )
    } catch (e: Throwable) {
        // Any failure, including a cast or parse error, goes through mapError.
        mapError(e)
    }
}
