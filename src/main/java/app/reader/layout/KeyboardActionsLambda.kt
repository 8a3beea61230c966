/*
 * Keyboard action that runs the go-to-page dialog's submit with the manifest, chapter, callback
 * and shared text and error states it holds.
 */
package app.reader.layout

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import com.cydator.reader.data.model.Manifest
import com.cydator.reader.data.model.PageTarget

/** Submits the typed page when the keyboard's Go action fires. */
class KeyboardActionsLambda(
    private val manifest: Manifest,
    private val chapter: Int?,
    private val onNavigate: (PageTarget, String) -> Unit,
    private val text: MutableState<String>,
    private val error: MutableState<String?>,
) : (KeyboardActionScope) -> Unit {
    /**
     * The scope goes unused; passing the states lets submit read the text typed at that moment.
     */
    override fun invoke(scope: KeyboardActionScope) {
        GoToPageDialog.submit(manifest, chapter, onNavigate, text, error)
    }
}
