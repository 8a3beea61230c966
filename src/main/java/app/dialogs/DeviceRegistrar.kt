package app.dialogs

import androidx.compose.runtime.MutableState
import com.cydator.reader.CydaTorApp
import app.auth.RequestDecision
import app.api.ApiException
import app.api.DeviceRequest

class DeviceRegistrar(
    private val app: CydaTorApp,
    private val device: DeviceRequest,
    private val force: Boolean,
    private val limitReached: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<Boolean?>
) {
    suspend fun register() {
        val failure = runCatching {
            val session = app.session
            val requestId = device.id
            session.execute(RequestDecision(session, requestId, force))
        }.exceptionOrNull()
        // Only an ApiException with code "device_limit" sets limitReached; other failures are
        // dropped quietly.
        if (failure != null) {
            val apiError = failure as? ApiException
            if (apiError?.code == "device_limit") {
                limitReached.value = true
            }
        }
        // Loading and error are reset after every attempt, whether it succeeded or failed.
        loading.value = false
        error.value = null
    }
}
