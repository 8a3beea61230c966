package app.reader.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.cydator.reader.data.model.Block
import com.cydator.reader.data.model.Span

/**
 * The functions of BlockRenderer.kt under the name their callers give them (`BlockRenderer.x`, and
 * `BlockRenderer.renderTable` from Java).
 */
object BlockRenderer {
    /** Justified, hyphenated body text: [justified]. */
    fun body(style: TextStyle): TextStyle = style.justified()

    fun buildAnnotatedText(
        spans: List<Span>,
        pageBreaks: List<Pair<Int, String>>,
        noteColor: Color,
        folioColor: Color,
        onFootnote: (Int) -> Unit = {},
    ): AnnotatedText = buildAnnotatedTextOf(spans, pageBreaks, noteColor, folioColor, onFootnote)

    @JvmStatic
    @Composable
    fun renderTable(block: Block.Table, style: TextStyle) = renderTableOf(block, style)
}

private fun buildAnnotatedTextOf(
    spans: List<Span>,
    pageBreaks: List<Pair<Int, String>>,
    noteColor: Color,
    folioColor: Color,
    onFootnote: (Int) -> Unit,
): AnnotatedText = buildAnnotatedText(spans, pageBreaks, noteColor, folioColor, onFootnote)

@Composable
private fun renderTableOf(block: Block.Table, style: TextStyle) = renderTable(block, style)
