/*
 * Submits a phone number through the session and turns the answer into the next sign-in screen
 * state. A direct sign-in only clears the busy flag. A request that needs approval switches to the
 * waiting step and starts ApprovalPollTask in the view model's scope. Failures become either their
 * own step or a message on the current state. The state and the poll job are shared on the
 * StepActions view model.
 */
package app.account

import androidx.lifecycle.viewModelScope
import app.api.ApiException
import app.api.NeedsApproval
import app.api.NetworkException
import app.api.SignedIn
import app.auth.SavePhoneLambda
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

// Saves the phone number; when another phone has to approve, starts polling the request.
internal class PhoneRequestTask(
    private val viewModel: StepActions,
    private val phone: String,
) {
    suspend fun run() {
        val session = viewModel.session
        val stateAccess = viewModel.state
        try {
            // The save runs on the IO dispatcher, and the result comes back to the caller's
            // context, where the state is written.
            val outcome = withContext(Dispatchers.IO) { session.savePhone(phone) }
            when (outcome) {
                is SignedIn -> stateAccess.value = stateAccess.value.copy(busy = false)
                is NeedsApproval -> {
                    // A fresh AuthUiState replaces the old one, so any earlier message or busy
                    // flag is dropped. The ask items are turned to strings for display.
                    stateAccess.value = AuthUiState(
                        step = WaitingForOtherPhoneStep(
                            phone = phone,
                            requestId = outcome.requestId,
                            ask = outcome.ask.map { it.toString() },
                        ),
                    )
                    // Cancelling first keeps only one poller alive if a number is submitted again
                    // while an earlier request is still waiting.
                    viewModel.pollJob?.cancel()
                    viewModel.pollJob = viewModel.viewModelScope.launch {
                        ApprovalPollTask(viewModel, outcome.requestId).run()
                    }
                }
            }
        } catch (failure: Throwable) {
            // Cancellation is rethrown so that a cancelled coroutine stops instead of being shown
            // as an error.
            if (failure is CancellationException) throw failure
            // Only an ApiException carries an error code. Any other failure has a null
            // code and falls through to the generic branch, apart from no connection.
            val code = (failure as? ApiException)?.code
            when (code) {
                "not_owned" -> stateAccess.value = AuthUiState(step = NotOwnedStep(phone))
                "device_limit" -> stateAccess.value = AuthUiState(step = AlreadyOnTwoPhonesStep)
                else -> {
                    val message = when {
                        failure is NetworkException ->
                            "No internet connection. Try again when you have signal."
                        code == "account_suspended" ->
                            "This number has been suspended. Please get in touch."
                        code == "rate_limited" ->
                            "Too many attempts. Wait a minute and try again."
                        code == "invalid_phone" ->
                            "That doesn't look like a phone number. " +
                                "Outside Ethiopia, include the country code, like +1 or +44."
                        code == "entitlement_unverified" ->
                            "This copy of the app couldn't verify your book. " +
                                "Please update the app, or get in touch."
                        else -> "Something went wrong. Try again."
                    }
                    // Copying the current state keeps the same step on screen, adds the message
                    // and clears busy so the user can retry.
                    stateAccess.value = stateAccess.value.copy(busy = false, message = message)
                }
            }
        }
    }
}
