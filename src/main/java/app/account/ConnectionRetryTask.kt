package app.account

import androidx.compose.runtime.MutableState
import app.auth.SessionContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Try again: retries restoring the session and shows an error if it still fails.
internal class ConnectionRetryTask(
    private val session: SessionContext,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
) {
    suspend fun run() {
        // The restore result is dropped here. Only a failure is acted on, by setting the error
        // text.
        runCatching {
            withContext(Dispatchers.IO) { session.restoreSession() }
        }.onFailure {
            errorState.value = "Still no connection. Try again when you have signal."
        }
        // Runs on both success and failure, so loading always ends.
        loadingState.value = false
    }
}
