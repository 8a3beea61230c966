package app.reader.layout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText

/** Draws one text piece: the quote bar or bullet of its block, then its lines clipped to its band. */
class TextPieceDrawer(
    private val item: TextBlock,
    private val barColor: Color,
    private val piece: LinesBlock,
    private val spec: PageSpec,
    private val bandHeight: Float,
    private val padBottom: Float,
    private val text: TextLayoutResult,
    private val bulletColor: Color,
    private val translateY: Float,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // translateY is read once, so the translate and its undo use the same value.
        val dy = translateY
        // Quote blocks get a 2dp bar down the left edge, spanning the item's height minus the
        // trailing padding.
        if (item.kind == BlockKind.QUOTE) {
            // The bar's top is the piece's padTop, so every piece of a quote draws its own bar
            // segment.
            drawScope.drawRect(
                color = barColor,
                topLeft = Offset(0f, piece.padTop),
                size = Size(with(spec) { 2.0f.toPx() }, bandHeight - padBottom),
            )
        }
        // The bullet is drawn only on the piece that starts at line 0, so a wrapped item shows one
        // dot, vertically centred on its first text line.
        if (item.kind == BlockKind.BULLET && piece.fromLine == 0) {
            val halfLineHeight = (text.multiParagraph.getLineBottom(0) - text.multiParagraph.getLineTop(0)) / 2
            val centerY = halfLineHeight + piece.padTop
            // The radius is 2.5dp, and the centre sits 6dp from the left edge.
            val radius = with(spec) { 2.5f.toPx() }
            drawScope.drawCircle(
                color = bulletColor,
                center = Offset(with(spec) { 6.0f.toPx() }, centerY),
                radius = radius,
            )
        }
        val padTop = piece.padTop
        val width = drawScope.size.width
        // Bottom of the clip band: item height less trailing padding, shifted down by the
        // segment's top padding.
        val bottom = (bandHeight - padBottom) + piece.padTop
        // Clip to this line's band, then draw the text shifted by the item's offsets.
        val previousSize = drawScope.drawContext.size
        // The save is paired with the restore in finally, so the clip cannot leak into later
        // drawing if drawText throws.
        drawScope.drawContext.canvas.save()
        try {
            // The clip hides lines of the layout outside this piece. For padTop 10, bandHeight 200
            // and padBottom 16, it runs from 10 to 194.
            drawScope.drawContext.transform.clipRect(0f, padTop, width, bottom)
            val dx = item.indent
            // The text is indented by the item's indent and moved down by translateY.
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
