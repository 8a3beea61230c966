package app.reader.layout

import app.auth.downloadChunks
import com.cydator.reader.CydaTorApp
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads the whole book, driving the shared progress state: non-null while loading, null once
 * done, whether the download succeeded or failed.
 */
internal suspend fun CoroutineScope.downloadBook(
    progressState: MutableState<Pair<Int, Int>?>,
    app: CydaTorApp,
) {
    // A download already running is not started twice.
    if (progressState.value != null) return
    // Set before any work so the drawer shows progress at once, even before the session is ready.
    progressState.value = 0 to 1
    // Failures are swallowed; the progress is cleared either way.
    runCatching {
        val content = app.content
        @Suppress("UNCHECKED_CAST")
        val progress = PairEmitter(progressState as MutableState<Pair<*, *>?>, 0)
        // Chunks load on the IO dispatcher; the final clear runs back on the caller's context.
        withContext(Dispatchers.IO) {
            downloadChunks(content, progress)
        }
    }
    // Runs after success, failure or cancellation alike, so the drawer never stays stuck on a
    // progress bar.
    progressState.value = null
}
