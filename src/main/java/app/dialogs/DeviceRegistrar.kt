package app.dialogs

import androidx.compose.runtime.MutableState
import com.cydator.reader.CydaTorApp
import app.auth.RequestDecision
import app.api.ApiException
import app.api.DeviceRequest
import kotlinx.coroutines.CoroutineScope

class DeviceRegistrar(
    private val app: CydaTorApp,
    private val device: DeviceRequest,
    private val force: Boolean,
    private val limitReached: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<Boolean?>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The launch block ShareRequestLambda builds: [pending] is the request on screen, cleared after
     * the answer, and [limitShown] turns on when the number is already on its phone limit.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        app: CydaTorApp,
        device: DeviceRequest,
        force: Boolean,
        pending: MutableState<*>,
        loading: MutableState<*>,
        limitShown: MutableState<*>,
        completion: Any?,
    ) : this(app, device, force, limitShown as MutableState<Boolean>, loading as MutableState<Boolean>, pending as MutableState<Boolean?>)

    override suspend fun invoke(p1: CoroutineScope) = register()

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
