package app.reader.layout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText

class ListItemDrawer(
    private val item: TextItem,
    private val color: Color,
    private val layout: LinesBlock,
    private val density: PageSpec,
    private val top: Float,
    private val spacing: Float,
    private val text: TextLayoutResult,
    private val bulletColor: Color,
    private val translateY: Float,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val dy = translateY
        // Quote blocks get a 2dp bar down the left edge, spanning the item's height minus the
        // trailing spacing.
        if (item.kind == BlockKind.QUOTE) {
            drawScope.drawRect(
                color = color,
                topLeft = Offset(0f, layout.padTop),
                size = Size(with(density) { 2.0f.toPx() }, top - spacing),
            )
        }
        // The bullet is drawn only on the piece that starts at line 0, so a wrapped item shows one
        // dot, vertically centred on its first text line.
        if (item.kind == BlockKind.BULLET && layout.fromLine == 0) {
            val caption = text
            val halfLineHeight = (caption.multiParagraph.getLineBottom(0) - caption.multiParagraph.getLineTop(0)) / 2
            val centerY = halfLineHeight + layout.padTop
            val avg = with(density) { 2.5f.toPx() }
            drawScope.drawCircle(
                color = bulletColor,
                center = Offset(with(density) { 6.0f.toPx() }, centerY),
                radius = avg,
            )
        }
        val padTop = layout.padTop
        val width = drawScope.size.width
        // Bottom of the clip band: item height less trailing spacing, shifted down by the
        // segment's top padding.
        val max = (top - spacing) + layout.padTop
        val txY = padTop
        // Clip to this line's band, then draw the text shifted by the item's offsets.
        val previousSize = drawScope.drawContext.size
        // The save is paired with the restore in finally, so the clip cannot leak into later
        // drawing if drawText throws.
        drawScope.drawContext.canvas.save()
        try {
            drawScope.drawContext.transform.clipRect(0f, txY, width, max)
            val dx = item.indent
            drawScope.drawContext.transform.translate(dx, dy)
            try {
                drawScope.drawText(text)
            } finally {
                // Undoes the translate even on failure, leaving the transform as it was before
                // restore.
                drawScope.drawContext.transform.translate(-dx, -dy)
            }
        } finally {
            drawScope.drawContext.canvas.restore()
            // The draw context size is put back as well, since restore only covers canvas state.
            drawScope.drawContext.size = previousSize
        }
    }
}
