package app.reader.layout

import app.settings.clearCache
import com.cydator.reader.CydaTorApp
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body [BackgroundTaskRunner] launches: kind 2 clears the downloaded chapters, any
 * other kind reloads the account from the server.
 */
fun appTask(app: CydaTorApp, kind: Int): suspend CoroutineScope.() -> Unit = {
    if (kind == 2) clearCache(app) else app.refreshAccount()
}

/**
 * The coroutine body [LaunchInScope] launches: kind 0 stores the text scale ([SetReadingScale]),
 * any other kind the line spacing ([SetLineSpacing]).
 */
fun scaleTask(app: CydaTorApp, value: Float, kind: Int): suspend CoroutineScope.() -> Unit = {
    if (kind == 0) SetReadingScale(app, value) else SetLineSpacing(app, value)
}

/** Moves the focus to [requester]'s target ([BackgroundJob]). */
fun requestFocus(requester: androidx.compose.ui.focus.FocusRequester) {
    // Call this only after the composition that attaches [requester] to a focus target has run.
    requester.requestFocus()
}
