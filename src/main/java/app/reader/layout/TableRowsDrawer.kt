/*
 * Draws a table slice by drawing its header, if any, and then each row in the slice through
 * TableDrawing.draw. All these calls share one vertical offset that starts at the slice's top
 * padding.
 */
package app.reader.layout

import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.jvm.internal.Ref
import app.render.TableDrawing

/** Draws one slice of a table on a page: its header row, then rows fromRow until toRow. */
class TableRowsDrawer(
    private val rows: RowsBlock,
    private val table: TableBlock,
    private val color: Long,
    private val spec: PageSpec,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The same ref goes to every draw call, so whatever offset one call leaves in it is where
        // the next row starts.
        val offsetY = Ref.FloatRef()
        offsetY.element = rows.padTop
        // Header row first, then the rows of this slice.
        if (table.header.isNotEmpty()) {
            TableDrawing.draw(
                offsetY,
                drawScope,
                color,
                table,
                spec,
                table.header,
                table.headerHeight.toFloat(),
                true,
            )
        }
        val fromRow = rows.fromRow
        val toRow = rows.toRow
        // toRow is exclusive: fromRow 3 and toRow 6 draw rows 3, 4 and 5, while an empty or
        // inverted range draws only the header.
        if (fromRow < toRow) {
            var i = fromRow
            while (true) {
                TableDrawing.draw(
                    offsetY,
                    drawScope,
                    color,
                    table,
                    spec,
                    table.rows[i],
                    table.rowHeights[i].toFloat(),
                    false,
                )
                // Stops after row toRow - 1.
                if (i == toRow - 1) {
                    break
                }
                i++
            }
        }
    }
}
