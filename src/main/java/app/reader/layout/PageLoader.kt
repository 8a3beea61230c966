package app.reader.layout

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
    // Set before any work so the drawer shows progress at once, even before the session is ready.
    state.value = 0 to 1
    // Failures are swallowed; the progress is cleared either way.
    runCatching {
        val session = app.session()
        withContext(Dispatchers.IO) {
            loadSessionPages(session) { progress -> state.value = progress }
        }
    }
    state.value = null
}
