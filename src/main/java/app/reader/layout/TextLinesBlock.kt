/*
 * Measured text lines with top and bottom values and a flag marking headings.
 */
package app.reader.layout

/** A block of text. */
data class TextLinesBlock(
    val lines: TextLines,
    val top: Float,
    val bottom: Float,
    val isHeading: Boolean,
) : MeasuredItem {
    override fun toString(): String = "Text(lines=$lines, top=$top, bottom=$bottom, isHeading=$isHeading)"
}
