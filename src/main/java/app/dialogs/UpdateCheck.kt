package app.dialogs

import app.api.AppRelease
import app.api.CheckLatestVersion
import app.api.UpdateService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Asks the server for the latest release through [CheckLatestVersion], on the IO dispatcher; null
 * when the reply is unusable or the request fails.
 */
internal suspend fun checkLatestRelease(service: UpdateService = UpdateService()): AppRelease? =
    withContext(Dispatchers.IO) {
        // This is the withContext block's scope, handed to CheckLatestVersion. If invoke did
        // suspend, the COROUTINE_SUSPENDED marker would come back and the cast would throw.
        val scope = this
        // The check runs blocking and never suspends, so invoke hands back the release itself.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            CheckLatestVersion(service, null).invoke(scope, continuation)
        } as AppRelease?
    }
