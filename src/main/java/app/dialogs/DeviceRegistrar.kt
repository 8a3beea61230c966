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
    private val approve: Boolean,
    private val limitReached: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    private val pendingRequest: MutableState<Boolean?>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The launch block ShareRequestLambda builds: [pending] is the request on screen, cleared after
     * the answer, and [limitShown] turns on when the number is already on its phone limit.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        app: CydaTorApp,
        device: DeviceRequest,
        approve: Boolean,
        pending: MutableState<*>,
        loading: MutableState<*>,
        limitShown: MutableState<*>,
        completion: Any?,
    ) : this(app, device, approve, limitShown as MutableState<Boolean>, loading as MutableState<Boolean>, pending as MutableState<Boolean?>)

    override suspend fun invoke(scope: CoroutineScope) = register()

    suspend fun register() {
        val failure = runCatching {
            val session = app.session
            val requestId = device.id
            session.execute(RequestDecision(session, requestId, approve))
        }.exceptionOrNull()
        // Only an ApiException with code "device_limit" sets limitReached.
        if (failure != null) {
            val apiError = failure as? ApiException
            if (apiError?.code == "device_limit") {
                limitReached.value = true
            }
        }
        // Loading is reset after every attempt. The request is dropped once the server took the
        // answer or refused it (4xx); with no answer or a server error it stays to answer again.
        loading.value = false
        if (failure == null || (failure as? ApiException)?.statusCode in 400..499) pendingRequest.value = null
    }
}
