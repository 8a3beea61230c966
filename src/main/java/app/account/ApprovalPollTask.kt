package app.account

import app.api.ApiException
import app.api.Denied
import app.api.NoAnswer
import app.api.SignedInRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Polls the approval request every 4 seconds until it is approved, denied,
// left unanswered or hits the device limit.
internal class ApprovalPollTask(
    private val viewModel: StepActions,
    private val requestId: String,
) {
    /**
     * Each pass waits first and then polls, so the first check comes four seconds after the
     * request is made.
     */
    suspend fun run() {
        repeat(450) { // About 30 minutes of waiting at 4 seconds per pass, then give up.
            // delay can be cancelled, so cancelling the coroutine stops the loop during the wait.
            delay(4000)
            // Failures are caught so that a single failed poll does not end the loop; only the
            // answers checked below stop it.
            val outcome = runCatching {
                // The blocking network call runs on the IO dispatcher, off the caller's thread.
                withContext(Dispatchers.IO) { viewModel.session.pollPhoneRequest(requestId) }
            }
            // A failed poll gives null here, and a Pending answer matches none of the checks
            // below. Either way the loop goes on to the next pass.
            val result = outcome.getOrNull()
            // Nothing is written to state here, so the screen keeps the waiting step.
            if (result is SignedInRecord) return                  // approved and signed in
            if (result is Denied) {                               // request denied
                viewModel.state.value = AuthUiState(step = DeniedStep)
                return
            }
            if (result is NoAnswer) {                            // nobody answered in time
                viewModel.state.value = AuthUiState(step = NoAnswerStep)
                return
            }
            // Only an ApiException carries a code. Other failures, such as a NetworkException,
            // fall through, and the loop polls again.
            if ((outcome.exceptionOrNull() as? ApiException)?.code == "device_limit") {
                // Device limit reached while waiting.
                viewModel.state.value = AuthUiState(step = AlreadyOnTwoPhonesStep)
                return
            }
            val failure = (outcome.exceptionOrNull() as? ApiException)?.code
            if (failure == "entitlement_unverified") {
                // Approved, but the session's entitlement failed this copy's check (the session
                // manager did not keep it): stop waiting and say so on the number entry.
                viewModel.state.value = AuthUiState(
                    message = "This copy of the app couldn't verify your book. Please update the app, or get in touch.",
                )
                return
            }
            if (failure == "request_not_found") {
                // The server no longer knows the request: it cannot be answered any more.
                viewModel.state.value = AuthUiState(step = NoAnswerStep)
                return
            }
        }
        // Reached only when every pass has run out without a final answer, so a timeout shows the
        // same step as an unanswered request.
        viewModel.state.value = AuthUiState(step = NoAnswerStep)   // Timed out without an answer.
    }
}
