package app.reader.layout

import androidx.compose.ui.text.TextLayoutResult

/**
 * Laid-out results for a heading, with spacing in the same units as the layout sizes.
 */
data class HeadLayout(
    val number: TextLayoutResult?,
    val title: TextLayoutResult,
    val space: Float,
    val gap: Float,
) {
    /** Total height: the number (plus a gap) when present, [space], the title, and a [gap] above and below. */
    val height: Float get() {
        // The gap under the number counts only when a number is laid out.
        val numberHeight = if (number != null) number.size.height + gap else 0f
        // Example: gap 8, space 4, number 20, title 30 gives 16 + 4 + 28 + 30 = 78.
        return gap * 2 + (space + numberHeight + title.size.height)
    }
}
