package app.account

import app.auth.SessionContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Signs out of the session on the IO dispatcher.
internal class SignOutTask(
    private val session: SessionContext,
) {
    /**
     * Suspends until signOut returns. Anything signOut throws reaches the caller, and
     * SignOutAction catches it.
     */
    suspend fun run() {
        // The call is moved to the IO dispatcher so the caller's thread is not blocked.
        withContext(Dispatchers.IO) { session.signOut() }
    }
}
