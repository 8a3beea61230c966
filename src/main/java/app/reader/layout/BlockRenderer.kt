@file:JvmName("BlockRenderer")

package app.reader.layout

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.cydator.reader.data.model.Block
import com.cydator.reader.data.model.Span
import app.render.FontFallback

/**
 * A table block: fixed-width cells in a horizontally scrollable column, a bold header row when the
 * table has one, and a rule under every row.
 */
@Composable
fun renderTable(block: Block.Table, style: TextStyle) {
    val fontSize = style.fontSize
    // Cells are 82% of body size, for example 16sp text gives about 13.1sp cells.
    val cellStyle = style.copy(fontSize = fontSize * 0.82f)
    Column(Modifier.padding(vertical = 14.dp).horizontalScroll(rememberScrollState())) {
        // With no header, neither the bold row nor its stronger rule is drawn.
        if (block.header.isNotEmpty()) {
            Row {
                for (cell in block.header) {
                    val headerStyle = cellStyle.copy(fontWeight = FontWeight.Bold)
                    // Fixed 150dp width keeps header and body columns aligned, since each row is
                    // its own Row.
                    Text(cell, Modifier.width(150.dp).padding(horizontal = 8.dp, vertical = 6.dp), style = headerStyle)
                }
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.outline)
        }
        for (body in block.rows) {
            Row {
                for (cell in body) {
                    Text(cell, Modifier.width(150.dp).padding(horizontal = 8.dp, vertical = 6.dp), style = cellStyle)
                }
            }
            // Body rules are faint; only the header rule uses the full outline colour.
            HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f))
        }
    }
}

/**
 * Builds a paragraph's annotated string from its spans, inserting a folio mark at each page break and
 * recording where each mark starts in the built text.
 */
fun buildAnnotatedText(
    spans: List<Span>,
    pageBreaks: List<Pair<Int, String>>,
    noteColor: Color,
    folioColor: Color,
    onFootnote: (Int) -> Unit = {},
): AnnotatedText {
    // Sorted so breaks can be consumed front to back in one pass; a mutable copy leaves the
    // caller's list untouched.
    val breaks = pageBreaks.sortedBy { it.first }.toMutableList()
    val marks = ArrayList<Pair<Int, String>>()
    val builder = AnnotatedString.Builder()
    // Characters of Span.Text consumed so far; page-break offsets count only these.
    var offset = 0
    for (span in spans) {
        when (span) {
            is Span.Text -> {
                val style = SpanStyle(
                    fontWeight = if (span.bold) FontWeight.Bold else null,
                    fontStyle = if (span.italic) FontStyle.Italic else null,
                    fontFamily = if (span.code) FontFamily.Monospace else null,
                    textDecoration = if (span.underline) TextDecoration.Underline else null,
                )
                val text = span.text
                var start = 0
                // A break exactly at the span's end is placed here, before the next span, not at
                // the start of the next one.
                while (breaks.isNotEmpty() && breaks.first().first <= text.length + offset) {
                    val pageBreak = breaks.removeAt(0)
                    val at = pageBreak.first
                    val folio = pageBreak.second
                    // Clamped so an offset already passed (duplicate or inside a footnote) still
                    // lands at the current point, never going backward.
                    val end = (at - offset).coerceIn(start, text.length)
                    // Example: offset 10, break at 13, text "abcdef" appends "abc", the mark, then
                    // "def".
                    appendRuns(builder, text.substring(start, end), style)
                    appendFolio(marks, builder, folioColor, folio)
                    start = end
                }
                appendRuns(builder, text.substring(start), style)
                // Footnotes and markers add characters to the builder but not to offset, so break
                // offsets ignore them.
                offset += text.length
            }
            is Span.Footnote -> {
                // The tag carries the number so each footnote link is distinct; the click listener
                // reports the number directly.
                val link = LinkAnnotation.Clickable(
                    "fn:" + span.number,
                    TextLinkStyles(SpanStyle(color = noteColor, fontSize = 0.7.em, baselineShift = BaselineShift(0.5f))),
                    FootnoteClick(onFootnote, span),
                )
                builder.withLink(link) {
                    // The same look is applied as plain style as well as link style, so the number
                    // looks alike before and after interaction.
                    withStyle(SpanStyle(color = noteColor, fontSize = 0.7.em, baselineShift = BaselineShift(0.5f))) {
                        append(span.number.toString())
                    }
                }
            }
            is Span.Marker -> {
                builder.withStyle(
                    SpanStyle(color = noteColor.copy(alpha = 0.75f), fontSize = 0.7.em, baselineShift = BaselineShift(0.5f)),
                ) {
                    // Markers are styled but not clickable.
                    append("[" + span.label + "]")
                }
            }
        }
    }
    // Breaks past the end of the text still get their marks, at the end.
    for (pageBreak in breaks) {
        appendFolio(marks, builder, folioColor, pageBreak.second)
    }
    return AnnotatedText(builder.toAnnotatedString(), marks)
}

/** Records the mark's position and appends a small raised `│folio` between thin spaces. */
fun appendFolio(marks: ArrayList<Pair<Int, String>>, builder: AnnotatedString.Builder, color: Color, folio: String) {
    // Recorded before appending, so the position points at the leading thin space of the mark.
    marks.add(Pair(builder.length, folio))
    builder.withStyle(SpanStyle(color = color, fontSize = 0.62.em, baselineShift = BaselineShift(0.25f))) {
        append("\u2009\u2502" + folio + "\u2009")
    }
}

/** Appends [text] in [style], switching characters that need the fallback font to that font at a smaller size. */
fun appendRuns(builder: AnnotatedString.Builder, text: String, style: SpanStyle) {
    // Empty text appends nothing, so a break at a span's start adds no empty styled range.
    if (text.isEmpty()) return
    var start = 0
    while (start < text.length) {
        val fallback = FontFallback.needsFallback(text[start])
        var end = start + 1
        // Groups consecutive characters with the same fallback need into one run, so styles change
        // only at boundaries.
        while (end < text.length && FontFallback.needsFallback(text[end]) == fallback) end++
        val run = text.substring(start, end)
        val runStyle = if (fallback) {
            // Fallback runs keep the span's bold, italic and other settings, overriding only
            // family and size.
            style.merge(SpanStyle(fontSize = 0.8333333f.em, fontFamily = FontFallback.family))
        } else {
            style
        }
        builder.withStyle(runStyle) { append(run) }
        start = end
    }
}

/** Justified English body text with paragraph line breaking and automatic hyphenation. */
fun TextStyle.justified(): TextStyle = copy(
    localeList = LocaleList("en"),
    textAlign = TextAlign.Justify,
    lineBreak = LineBreak.Paragraph,
    hyphens = Hyphens.Auto,
)
