package app.payment2

// Pick up a pending order if one can be restored; otherwise show the offer and load the pricing.
internal suspend fun PaymentViewModel.restoreOrShowOffer() {
    val restored = restorePendingOrder()
    // A restored order that is still waiting for approval is polled again.
    if (restored) (state.value.step as? Waiting)?.let { waiting -> pollOrderStatus(waiting.order.code) }
    // A restored order keeps its own state, so the offer is not shown over it.
    if (restored) return
    // The offer is shown before the pricing loads, so it first appears with null.
    state.value = PurchaseUiState(step = Offer(null))
    loadPricing()
}
