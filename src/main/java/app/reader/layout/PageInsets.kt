package app.reader.layout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult

/** Where a page's text starts: [left] is the text's distance from the tapped box's left edge, in px. */
class PageInsets(@JvmField val left: Float)

/** The character offset of [layout] nearest to the packed position [packed]. */
fun offsetAt(layout: TextLayoutResult, packed: Long): Int = layout.getOffsetForPosition(Offset(packed))
