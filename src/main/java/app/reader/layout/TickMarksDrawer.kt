/*
 * Draws three small dots in a horizontal row, centred on the canvas and spaced 14dp apart.
 */
package app.reader.layout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class TickMarksDrawer(
    private val spec: PageSpec,
    private val color: Color,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val spacing = with(spec) { 14.0f.toPx() }
        val centerY = drawScope.size.height / 2f
        // Three dots, centred horizontally around the middle of the canvas.
        for (index in -1..1) {
            val radius = with(spec) { 1.6f.toPx() }
            drawScope.drawCircle(
                color = color,
                center = Offset((index * spacing) + (drawScope.size.width / 2f), centerY),
                radius = radius,
            )
        }
    }
}
