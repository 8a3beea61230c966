// Stands in for androidx.compose.ui.graphics.Color as packed longs: Black, White, Unspecified and
// copy(alpha).
package graphics

import androidx.compose.ui.graphics.Color

object Colors {
    @JvmField
    val black: Long = Color.Black.value.toLong()

    @JvmField
    val white: Long = Color.White.value.toLong()

    @JvmStatic
    fun copy(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    @JvmField
    val unspecified: Long = Color.Unspecified.value.toLong()
}
