package app.payment2

import app.api.Pricing

/**
 * The step of the purchase flow the screen shows; the step classes beside this file (Offer, Pay,
 * ConfirmPayment, Waiting, Opening, Rejected, AlreadyOwned) implement it.
 */
sealed interface PurchaseState {
    /** Before the start has looked for a pending order. */
    data object Initial : PurchaseState

    /** Phone number entry, after "Pay to read". */
    data object Phone : PurchaseState

    /** Builders under the nested names the extension files use. */
    companion object {
        fun Offer(pricing: Pricing?): app.payment2.Offer = app.payment2.Offer(pricing)

        fun AlreadyOwned(phone: String): PurchaseState = app.payment2.AlreadyOwned(phone)
    }
}

/** The screens' name for [PurchaseUiState]. */
typealias PaymentUiState = PurchaseUiState

/** The screens' name for [PurchaseViewModelFactory]. */
internal typealias PaymentViewModelFactory = PurchaseViewModelFactory
