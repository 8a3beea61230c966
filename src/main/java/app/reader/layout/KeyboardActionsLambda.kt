package app.reader.layout

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import com.cydator.reader.data.model.Manifest
import com.cydator.reader.data.model.PageTarget
import app.reader.layout.GoToPageDialog as PageAnchor

/** Submits the typed page when the keyboard's Go action fires. */
class KeyboardActionsLambda(
    private val manifest: Manifest,
    private val number: Int?,
    private val loader: (PageTarget, String) -> Unit,
    private val title: MutableState<String>,
    private val subtitle: MutableState<String?>,
) : (KeyboardActionScope) -> Unit {
    /**
     * The scope is unused; submitting is the same as pressing the button.
     */
    override fun invoke(scope: KeyboardActionScope) {
        PageAnchor.submit(manifest, number, loader, title, subtitle)
    }
}
