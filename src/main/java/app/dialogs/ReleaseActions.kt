package app.dialogs

import android.content.Context
import app.api.AppRelease
import com.cydator.reader.CydaTorApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Opens the release's download link; the kind is kept for its callers and has no effect, like
 * OpenReleaseLambda's.
 */
internal class ReleaseAction(
    private val context: Context,
    private val release: AppRelease,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        UpdateComposables.openUrl(context, release.url)
    }
}

/**
 * "Later" on the update card: hides the card for this release now and remembers the release, so
 * the card stays hidden at the next start until a newer release comes.
 */
internal class AppReleaseAction(
    private val scope: CoroutineScope,
    private val app: CydaTorApp,
    private val release: AppRelease,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // The state is set first, on the calling thread, so the card is gone on the next
        // recomposition without waiting for the disk.
        UpdateComposables.dismissedCode.intValue = release.latestCode
        scope.launch(Dispatchers.IO) {
            // A failed write is dropped. The card stays hidden for this run but may show again at
            // the next start.
            runCatching {
                app.store.preferences.edit().putInt(UpdateComposables.DISMISSED_KEY, release.latestCode).apply()
            }
        }
    }
}
