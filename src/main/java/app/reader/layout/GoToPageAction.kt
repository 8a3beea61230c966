package app.reader.layout

import androidx.compose.runtime.MutableState
import com.cydator.reader.data.model.Manifest
import com.cydator.reader.data.model.PageTarget

/**
 * Packs the dialog arguments into a no-argument function so it can be passed straight to an
 * onClick; each call runs GoToPageDialog.go with the captured values, and a null chapter goes
 * through unchanged.
 */
class GoToPageAction(
    private val manifest: Manifest,
    private val chapter: Int?,
    private val onNavigate: (PageTarget, String) -> Unit,
    private val text: MutableState<String?>,
    private val error: MutableState<String?>,
) : Function0<Unit> {
    override fun invoke() {
        GoToPageDialog.go(
            manifest,
            chapter,
            onNavigate,
            text,
            error,
        )
    }
}
