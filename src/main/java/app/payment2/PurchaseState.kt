package app.payment2

/**
 * The step of the purchase flow the screen shows; the step classes beside this file (Offer, Pay,
 * ConfirmPayment, Waiting, Opening, Rejected, AlreadyOwned) implement it.
 */
sealed interface PurchaseState {
    /** Before the start has looked for a pending order. */
    data object Initial : PurchaseState

    /** Phone number entry, after "Pay to read". */
    data object Phone : PurchaseState
}
