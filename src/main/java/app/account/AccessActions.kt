package app.account

import androidx.compose.runtime.MutableState
import app.auth.SessionContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * "Try again" on the locked-access screen: shows the spinner, clears the last error and retries
 * restoring the session ([ConnectionRetryTask]), which ends the loading either way.
 */
class RecheckAccessAction(
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val session: SessionContext,
) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // While a retry is running, a second tap does nothing, so only one ConnectionRetryTask
        // runs at a time.
        if (loadingState.value == true) return Unit
        loadingState.value = true
        // The old error is cleared before the retry starts, so any error shown afterwards comes
        // from this attempt.
        errorState.value = null
        // The casts hold because LockedAccessScreen starts loading at false and error at null.
        scope.launch {
            ConnectionRetryTask(
                session,
                errorState as MutableState<String?>,
                loadingState as MutableState<Boolean>,
            ).run()
        }
        return Unit
    }
}

/** "Sign out" on the locked-access screen: logs out through [SignOutTask]. */
class SignOutAction(
    private val scope: CoroutineScope,
    private val session: SessionContext,
) : Function0<Any?> {
    override fun invoke(): Any? {
        scope.launch {
            // Signing out offline still clears the local session (the session manager's job);
            // a failed logout call must not crash the screen.
            runCatching { SignOutTask(session).run() }
        }
        // Returns at once; the sign-out finishes in the background.
        return Unit
    }
}
