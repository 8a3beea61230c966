package app.reader.layout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.api.NetworkException
import com.cydator.reader.CydaTorApp
import com.cydator.reader.data.model.Manifest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Opens the book, then reloads it if the content was refreshed in the background. */
suspend fun loadBook(
    pages: SnapshotStateMap<*, *>,
    chapters: SnapshotStateMap<*, *>,
    app: CydaTorApp,
    manifestState: MutableState<Manifest?>,
    errorState: MutableState<String?>,
    layoutCounter: MutableIntState,
) {
    kotlin.runCatching { app.content.loadManifest() }.onSuccess { manifestState.value = it }
        .onFailure { error ->
            app.onLoadFailed()
            // Offline failures get their own message so the reader knows a connection is needed;
            // any other error gets the generic one.
            errorState.value = if (error is NetworkException) {
                "The book hasn't been downloaded yet, " +
                        "and there's no connection. Try again when you have signal."
            } else {
                "Couldn't open the book. Try again."
            }
        }
    // A failed refresh counts as nothing rebuilt, so the book already shown is kept.
    val built = kotlin.runCatching {
        val content = app.content
        withContext(Dispatchers.IO) { content.refresh() }
    }.getOrDefault(false)
    // A first download (the book could not open before) also reloads.
    if (built || manifestState.value == null) {
        // The laid-out chapters and the loaded chapters are cleared before the reload, since they
        // were built from the old content.
        pages.clear()
        chapters.clear()
        // Bumps the counter by one so observers of the layout counter see a change.
        layoutCounter.intValue = layoutCounter.intValue + 1
        kotlin.runCatching { app.content.loadManifest() }.onSuccess {
                manifestState.value = it
                // The earlier error is cleared only when the reload succeeds.
                errorState.value = null
            }
    }
}
