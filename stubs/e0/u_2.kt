// Stands in for androidx.compose.ui.graphics.Color as packed longs: Black (b), White (c) and
// copy(alpha) (b(alpha, color)).
package e0

import androidx.compose.ui.graphics.Color

object u_2 {
    @JvmField
    val b: Long = Color.Black.value.toLong()

    @JvmField
    val c: Long = Color.White.value.toLong()

    @JvmStatic
    fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    // Color.Unspecified
    @JvmField
    val g: Long = Color.Unspecified.value.toLong()
}
