package app.account

import app.auth.SessionContext as ApiClient
import app.auth.LogoutLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the client call on the IO dispatcher.
internal class PrefetchTask(
    private val repository: ApiClient,
) {
    suspend fun run() {
        // The call is moved to the IO dispatcher so the caller's thread is not blocked.
        withContext(Dispatchers.IO) { repository.signOut() }
    }
}
