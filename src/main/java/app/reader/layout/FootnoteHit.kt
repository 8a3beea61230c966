package app.reader.layout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult

/** The character offset of [layout] nearest to the packed position [packed]. */
fun offsetAt(layout: TextLayoutResult, packed: Long): Int = layout.getOffsetForPosition(Offset(packed))
