package app.dialogs

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import com.cydator.reader.CydaTorApp
import app.auth.SessionCall
import app.api.DeviceRequest
import kotlinx.coroutines.delay

class DeviceListPoller(
    private val lifecycle: Lifecycle,
    private val pendingRequest: MutableState<DeviceRequest?>,
    private val app: CydaTorApp
) {
    // Every 10 seconds, while resumed and no request is shown, loads the first pending request;
    // a failed load clears the state.
    suspend fun poll(): Nothing {
        while (true) {
            // Polling is skipped while a request is already shown, so a displayed request is never
            // replaced by a newer one.
            if (pendingRequest.value == null && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                val requests = runCatching {
                    val session = app.session
                    session.execute(SessionCall(session, 0)) as List<*>
                }.getOrNull()
                // A failed load and an empty result both leave the state null, so no request is
                // shown until a later poll succeeds.
                pendingRequest.value = if (requests != null) requests.firstOrNull() as DeviceRequest? else null
            }
            // The 10 second wait runs after every pass, including skipped ones, so checks never
            // come faster than that.
            delay(10_000L)
        }
    }
}
