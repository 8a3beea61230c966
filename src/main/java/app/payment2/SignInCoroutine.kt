package app.payment2

import app.api.NeedsApproval
import app.api.SignedIn

/**
 * Save the phone: once signed in the pending order is cleared; a phone that still
 * needs approval is told to be let in from the phone already reading.
 */
internal suspend fun PaymentViewModel.signInWithPhone() {
    // The phone saved is the view model's value when this runs.
    try {
        // On SignedIn only the pending order is cleared; the UI state is not touched here.
        when (session.savePhone(phone)) {
            is SignedIn -> prefs.setPendingOrder(null)

            is NeedsApproval -> state.value = state.value.copy(
                busy = false,
                message = "This phone needs to be let in from the phone already reading. " +
                    "Tap \"I already have it\" on the first screen.",
            )
        }
    } catch (e: Throwable) {
        // Any Throwable from savePhone goes to mapError, cancellation included.
        mapError(e)
    }
}
