package app.reader.layout

import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.jvm.internal.Ref
import app.render.TableDrawing

class BlockRenderer2(
    private val rows: RowsBlock,
    private val textBlock: TableBlock,
    private val color: Long,
    private val density: PageSpec,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // A shared FloatRef lets each TableDrawing.draw call advance the vertical position for the
        // next row.
        val offsetY = Ref.FloatRef()
        offsetY.element = rows.padTop
        // Header row first, then the rows of this slice.
        if (textBlock.header.isNotEmpty()) {
            TableDrawing.draw(
                offsetY,
                drawScope,
                color,
                textBlock,
                density,
                textBlock.header,
                textBlock.headerHeight.toFloat(),
                true,
            )
        }
        val fromRow = rows.fromRow
        val toRow = rows.toRow
        // Rows run from fromRow up to toRow, toRow excluded; an empty or inverted range draws only
        // the header.
        if (fromRow < toRow) {
            var i = fromRow
            while (true) {
                TableDrawing.draw(
                    offsetY,
                    drawScope,
                    color,
                    textBlock,
                    density,
                    textBlock.rows[i],
                    textBlock.rowHeights[i].toFloat(),
                    false,
                )
                if (i == toRow - 1) {
                    break
                }
                i++
            }
        }
    }
}
