package app.reader.layout

import app.auth.downloadChunks
import com.cydator.reader.CydaTorApp
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Drives the shared progress state for a page load: non-null while loading, null once done,
 * whether the load succeeded or failed.
 */
internal suspend fun CoroutineScope.PageLoader(
    state: MutableState<Pair<Int, Int>?>,
    app: CydaTorApp,
) {
    // A download already running is not started twice.
    if (state.value != null) return
    // Set before any work so the drawer shows progress at once, even before the session is ready.
    state.value = 0 to 1
    // Failures are swallowed; the progress is cleared either way.
    runCatching {
        val content = app.content
        @Suppress("UNCHECKED_CAST")
        val progress = PairEmitter(state as MutableState<Pair<*, *>?>, 0)
        withContext(Dispatchers.IO) {
            downloadChunks(content, progress)
        }
    }
    state.value = null
}
