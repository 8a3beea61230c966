package app.render

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText
import app.reader.layout.PageSpec
import app.reader.layout.TableBlock
import kotlin.jvm.internal.Ref

/** Draws the rows of a table slice on a page, one call per row. */
object TableDrawing {
    /**
     * Draws [cells] as one row at [y], each cell in its column with 4dp of padding beside and 5dp
     * above, then a rule under the row (full [color] under the header, faint under a body row),
     * and moves [y] down by [rowH].
     */
    @JvmStatic
    fun draw(
        y: Ref.FloatRef,
        scope: DrawScope,
        color: Long,
        table: TableBlock,
        spec: PageSpec,
        cells: List<TextLayoutResult>,
        rowH: Float,
        header: Boolean,
    ) {
        val top = y.element
        // Padding scales with the page through spec.pt rather than being fixed pixels.
        val padX = spec.pt(4f)
        val padY = spec.pt(5f)
        // For example, column width 120 and padX 6 put column 2's text at x = 246.
        cells.forEachIndexed { column, cell ->
            scope.drawText(cell, topLeft = Offset(column * table.columnWidth + padX, top + padY))
        }
        // Body rules are drawn at 30% of the colour's own alpha.
        val ruleColor = Color(color).let { if (header) it else it.copy(alpha = it.alpha * 0.3f) }
        // At least one column wide, so the rule is never zero-length. It is also clipped to the
        // canvas width.
        val width = table.columnWidth * columnCount(table).coerceAtLeast(1)
        scope.drawLine(
            ruleColor,
            Offset(0f, top + rowH),
            Offset(minOf(width, scope.size.width), top + rowH),
            strokeWidth = spec.pt(if (header) 1f else 0.5f),
        )
        // Advances the caller's y, so the next call draws the next row below this one.
        y.element = top + rowH
    }

    /**
     * The widest of the header and every row. No cells at all gives 0.
     */
    private fun columnCount(table: TableBlock): Int =
        maxOf(table.header.size, table.rows.maxOfOrNull { it.size } ?: 0)
}
