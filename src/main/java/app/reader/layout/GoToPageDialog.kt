package app.reader.layout

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import com.cydator.reader.data.model.Manifest
import com.cydator.reader.data.model.PageTarget

/**
 * Go to a printed page: the typed label is looked up, without case and surrounding blanks, in the
 * manifest's page labels. A known label goes to [submit]'s callback with the label as typed; an
 * unknown one leaves the dialog open with an error under the field.
 */
object GoToPageDialog {
    /** [go] with the page field's text held as a nullable state. */
    fun go(
        manifest: Manifest,
        chapter: Int?,
        onNavigate: (PageTarget, String) -> Unit,
        text: MutableState<String?>,
        error: MutableState<String?>,
    ) {
        // A null text counts as empty and gets the "Type a page number." error.
        lookUp(manifest, onNavigate, text.value ?: "", error)
    }

    /**
     * Looks up [text]'s label; [chapter], the chapter being read, does not change the lookup:
     * printed labels are unique in the book.
     */
    fun submit(
        manifest: Manifest,
        chapter: Int?,
        onNavigate: (PageTarget, String) -> Unit,
        text: MutableState<String>,
        error: MutableState<String?>,
    ) {
        lookUp(manifest, onNavigate, text.value, error)
    }

    private fun lookUp(
        manifest: Manifest,
        onNavigate: (PageTarget, String) -> Unit,
        typed: String,
        error: MutableState<String?>,
    ) {
        // Trimmed, so " 12 " finds "12"; the trimmed label, not the raw text, goes into the error
        // and to onNavigate.
        val label = typed.trim()
        if (label.isEmpty()) {
            error.value = "Type a page number."
            return
        }
        // Only the typed text is lowercased, so a page label matches only if its key in
        // manifest.pages is lowercase; "XII" looks up "xii".
        val target = manifest.pages[label.lowercase()]
        if (target == null) {
            error.value = "There is no page $label in the printed edition."
            return
        }
        // Cleared before navigating, so no stale error is left on a successful lookup.
        error.value = null
        onNavigate(target, label)
    }
}

/**
 * The "Go to page" dialog, shown while [visible] is true. A page found closes it and sets
 * [target] to the page's chapter, block and label (see [TocTargetSetter]); the reader then turns
 * to the page that shows it.
 */
@Composable
fun GoToPageHost(
    manifest: Manifest,
    tocEntries: List<com.cydator.reader.data.model.TocEntry>,
    chapter: Int?,
    visible: MutableState<Boolean>,
    target: MutableState<Anchor?>,
) {
    // While hidden, text and error leave composition, so reopening starts with an empty field and
    // no error.
    if (!visible.value) return
    val text = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    // Rebuilt only when tocEntries changes; visible and target are the ones captured then.
    val onNavigate = remember(tocEntries) { TocTargetSetter(tocEntries, visible, target) }
    AlertDialog(
        onDismissRequest = { visible.value = false },
        title = { ReaderMenuContent.goToPageTitle.invoke(currentComposer, 0) },
        text = { GoToPageField(manifest, chapter, onNavigate, text, error) },
        confirmButton = { GoToPageButton(manifest, chapter, onNavigate, text, error) },
        dismissButton = {
            TextButton(onClick = { visible.value = false }) { DialogButtonLabel.CANCEL_BUTTON.invoke(this, currentComposer, 0) }
        },
    )
}
