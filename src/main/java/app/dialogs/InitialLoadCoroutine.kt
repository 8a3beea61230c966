/*
 * Restores the app's saved session, suspending the caller until restoreSession returns.
 */
package app.dialogs

import app.auth.SessionContext
import com.cydator.reader.CydaTorApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitialLoadCoroutine(
    private val app: CydaTorApp,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val session: SessionContext = app.session
        // Runs the restore on the IO dispatcher so it does not block the calling thread.
        withContext(Dispatchers.IO) {
            session.restoreSession()
        }
    }
}
