/*
 * Link listener made for one footnote span; a tap on its link passes that span's number to the
 * callback.
 */
package app.reader.layout

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import com.cydator.reader.data.model.Span

/** Reports the tapped footnote's number. */
class FootnoteClick(
    private val onFootnote: (Int) -> Unit,
    private val footnote: Span.Footnote,
) : LinkInteractionListener {
    /**
     * The tapped link itself is ignored; the number comes from the stored span.
     */
    override fun onClick(link: LinkAnnotation) {
        onFootnote(footnote.number)
    }
}
