/*
 * Holds a laid-out figure's image size, optional caption layout and spacing as one content block.
 */
package app.reader.layout

import androidx.compose.ui.text.TextLayoutResult

/**
 * An image.
 */
data class FigureBlock(
    val chunkId: String,
    val imageWidth: Float,
    val imageHeight: Float,
    val caption: TextLayoutResult?,
    val pad: Float,
    val gap: Float,
) : ContentBlock {
    /**
     * The text form uses the name Figure and lists every property.
     */
    override fun toString(): String =
        "Figure(chunkId=$chunkId, imageWidth=$imageWidth, imageHeight=$imageHeight, caption=$caption, pad=$pad, gap=$gap)"
}
