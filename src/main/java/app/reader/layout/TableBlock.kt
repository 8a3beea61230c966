/*
 * Holds a source table with its laid-out header and cell texts, one shared column width, and the
 * header and per-row heights used to draw it.
 */
package app.reader.layout

import androidx.compose.ui.text.TextLayoutResult
import com.cydator.reader.data.model.Block

data class TableBlock(
    val block: Block.Table,
    val header: List<TextLayoutResult>,
    val rows: List<List<TextLayoutResult>>,
    val columnWidth: Float,
    val headerHeight: Float,
    val rowHeights: List<Float>,
    val pad: Float,
) : ContentBlock {
    override fun toString(): String =
        "Table(block=$block, header=$header, rows=$rows, columnWidth=$columnWidth, headerHeight=$headerHeight" +
            ", rowHeights=$rowHeights, pad=$pad)"
}
