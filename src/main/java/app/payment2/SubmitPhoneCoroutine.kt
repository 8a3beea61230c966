package app.payment2

import androidx.core.content.edit
import app.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Sign in with a phone number and remember it; an already-owned phone gets its own step.
internal fun PaymentViewModel.submitPhone(raw: String) = launch {
    try {
        val order = withContext(Dispatchers.IO) { createOrder(raw) }
        // The pending order is stored before the phone, so a failing preference write still leaves
        // it restorable.
        prefs.setPendingOrder(order.code)
        prefs.preferences.edit { putString("phone", raw) }
        phone = raw
        state.value = PurchaseUiState(stateForOrder(order))
    } catch (e: Throwable) {
        val apiError = e as? ApiException
        // Only this API code gets its own step; every other error, API or not, goes to mapError.
        if (apiError?.code == "already_owned") {
            state.value = PurchaseUiState(AlreadyOwned(raw))
        } else {
            mapError(e)
        }
    }
}
