package app.reader.layout

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.isSpecified
import com.cydator.reader.data.model.TocEntry

/** A block of a chapter laid out at the page width: text, table, figure, rule, title page or cover. */
interface ContentBlock

/** What the page breaker knows of a laid-out block: its heights and where it may split. */
interface MeasuredItem

/** A block that fills a page of its own. */
interface PageContent : ContentBlock

/** The kind of a laid-out text block, which decides its indent and decoration. */
enum class BlockKind { H2, H3, PARAGRAPH, QUOTE, BULLET }

/** The piece of a block shown on one page. */
typealias Piece = BlockSpec

/** A printed-page break inside a text block: character offset in the laid-out text and its label. */
typealias Marker = Pair<Int, String>

/** A block's annotated text with the printed-page marks it holds. */
typealias AnnotatedText = Pair<AnnotatedString, ArrayList<Pair<Int, String>>>


/**
 * The lines of a laid-out text block, as the page breaker measures them: tops and bottoms in
 * pixels from the top of the text.
 */
class TextLines(val layout: TextLayoutResult) {
    val lineCount: Int get() = layout.lineCount

    fun top(line: Int): Float = layout.getLineTop(line)

    fun bottom(line: Int): Float = layout.getLineBottom(line)

    /** Height of lines [from] until [to] (exclusive); 0 for an empty range. */
    fun height(from: Int, to: Int): Float = if (to <= from) 0f else bottom(to - 1) - top(from)

    override fun toString(): String = "TextLines(lineCount=$lineCount)"
}

/** Where a text piece's text starts horizontally on the page. */
data class PageInsets(@JvmField val left: Float)

/** Whether the chapter gets a chapter head (number and title) on its first page. */
fun isHeadEntry(entry: TocEntry): Boolean =
    entry.part != "cover" && entry.part != "title"

/** [style] with its font size and line height multiplied by [factor]. */
fun scale(style: TextStyle, factor: Float): TextStyle =
    if (factor == 1f) style else style.copy(
        fontSize = if (style.fontSize.isSpecified) style.fontSize * factor else style.fontSize,
        lineHeight = if (style.lineHeight.isSpecified) style.lineHeight * factor else style.lineHeight,
    )
