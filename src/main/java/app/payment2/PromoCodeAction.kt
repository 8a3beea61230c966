package app.payment2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.api.Order
import kotlinx.coroutines.launch

/**
 * Click actions around the promo code.
 *
 * SignIn hands the order and the entered code to Telebirr. Apply marks the
 * state busy and applies a non-blank code in the background.
 */
internal object PromoCodeAction {
    /**
     * The third argument is always an empty string here; only the order and the current promo
     * code text are passed.
     */
    fun SignIn(viewModel: PaymentViewModel, order: Order, promoCode: MutableState<String>): () -> Unit = {
        viewModel.submitTelebirr(order, promoCode.value, "")
    }

    fun Apply(viewModel: PaymentViewModel, order: Order, promoCode: MutableState<String>): () -> Unit = {
        val code = promoCode.value
        if (code.isNotBlank()) {
            // Busy is set and the old error cleared before the launch, so the screen reacts at
            // once; a blank code changes nothing.
            viewModel.state.value = viewModel.state.value.copy(message = null, busy = true)
            viewModel.viewModelScope.launch {
                viewModel.applyPromo(order, code)
            }
        }
    }
}
