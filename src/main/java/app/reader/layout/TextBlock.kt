/*
 * Holds one laid-out text block with its kind, markers, indent, and top and bottom padding, as a
 * content block.
 */
package app.reader.layout

import androidx.compose.ui.text.TextLayoutResult

data class TextBlock(
    val kind: BlockKind,
    val layout: TextLayoutResult,
    val markers: ArrayList<Marker>,
    val indent: Float,
    val padTop: Float,
    val padBottom: Float,
) : ContentBlock {
    override fun toString(): String =
        "Text(kind=$kind, layout=$layout, markers=$markers, indent=$indent, padTop=$padTop" +
            ", padBottom=$padBottom)"
}
