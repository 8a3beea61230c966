package app.reader.layout

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density

data class PageSpec(
    val width: Int,
    val height: Int,
    val density: Density,
    val body: TextStyle,
    val bodyColor: Color,
    val accent: Color,
    val muted: Color,
    val headlineStyle: TextStyle,
    val displayStyle: TextStyle,
    val titleStyle: TextStyle,
) {
    /**
     * Scales by the density factor: 16f at density 2.5 gives 40f pixels.
     */
    fun Float.dpToPx(): Float = density.density * this

    /** [Float.dpToPx] under the name drawing code uses inside `with(spec)`. */
    fun Float.toPx(): Float = dpToPx()

    /** [value] in dp as pixels. */
    fun pt(value: Float): Float = value.dpToPx()
}
