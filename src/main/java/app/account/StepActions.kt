package app.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.SessionContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * View model of the sign-in screen: holds the [state] the screen draws and runs the steps'
 * actions against the session manager [session]. A successful sign-in shows up in the session's
 * own state, which the root follows.
 */
class StepActions(
    val session: SessionContext,
) : ViewModel() {
    /** What the screen shows. */
    val state: MutableState<AuthUiState> = mutableStateOf(AuthUiState())

    /** The running poll of an approval request, if any. */
    var pollJob: Job? = null

    /** The number last sent, so "Try again" sends it again. */
    var phone: String = ""

    /** Runs for "I don't have the book yet" and "Get the book": the way to the purchase flow. */
    var onGetBook: (() -> Any?)? = null

    /** Sends [number] for sign-in, unless it is blank or a request is in flight. */
    fun submit(number: String) {
        // Spaces are dropped here as well: "+251 91 2" is sent as "+251912".
        val cleaned = number.filter { it.isDigit() || it == '+' }
        // A tap while busy changes nothing, not even the message.
        if (state.value.busy) return
        if (cleaned.isEmpty()) {
            state.value = state.value.copy(message = "Enter the phone number you paid with.")
            return
        }
        phone = cleaned
        // A new request replaces any poll still waiting on the previous one.
        pollJob?.cancel()
        // The current step is kept and the message is cleared. busy locks the field and the
        // buttons until the request task writes a new state.
        state.value = AuthUiState(step = state.value.step, busy = true)
        viewModelScope.launch { PhoneRequestTask(this@StepActions, cleaned).run() }
    }

    /** Sends the last number again; without one, goes back to the number entry. */
    fun retry() {
        // With no number stored, submit would only show the empty-number message, so it goes back
        // to the number entry instead.
        if (phone.isEmpty()) reset() else submit(phone)
    }

    /** Stops any poll and goes back to the number entry. */
    fun reset() {
        pollJob?.cancel()
        pollJob = null
        state.value = AuthUiState()
    }

    /** Leaves sign-in for the purchase flow. */
    fun getBook() {
        pollJob?.cancel()
        // Cancelling an already finished job has no effect. The state is left as it is.
        onGetBook?.invoke()
    }

    override fun onCleared() {
        pollJob?.cancel()
    }
}
