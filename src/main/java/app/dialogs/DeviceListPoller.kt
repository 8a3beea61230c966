package app.dialogs

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import com.cydator.reader.CydaTorApp
import app.auth.SessionCall
import app.api.DeviceRequest

class DeviceListPoller(
    private val lifecycle: androidx.lifecycle.v_2,
    private val pendingRequest: MutableState<DeviceRequest?>,
    private val app: CydaTorApp
) {
    // Every 10 seconds, while resumed and no request is shown, loads the first pending request;
    // a failed load clears the state.
    suspend fun poll(): Nothing {
        while (true) {
            // Polling is skipped while a request is already shown, so a displayed request is never
            // replaced by a newer one.
            if (pendingRequest.value == null && lifecycle.c.compareTo(Lifecycle.State.RESUMED) >= 0) {
                val requests = runCatching {
                    val session = app.getSession()
                    session.execute(SessionCall(session, 0)) as List<*>
                }.getOrNull()
                // A failed load and an empty result both leave the state null, so no request is
                // shown until a later poll succeeds.
                pendingRequest.value = if (requests != null) z2.l_2.x(requests) as DeviceRequest? else null
            }
            // The 10 second wait runs after every pass, including skipped ones, so checks never
            // come faster than that.
            W2.z_2.f(10000L)
        }
    }
}
