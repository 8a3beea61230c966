// Stands in for kotlin.ranges.RangesKt: coerceAtLeast (r) and coerceIn (v) for floats.
package S1

object f_2 {
    @JvmStatic
    fun r(value: Float, minimum: Float): Float = value.coerceAtLeast(minimum)

    @JvmStatic
    fun v(value: Float, minimum: Float, maximum: Float): Float = value.coerceIn(minimum, maximum)

    // The material-icons field caching Icons.Filled.Settings, built on first use.
    @JvmField
    var a_3: androidx.compose.ui.graphics.vector.ImageVector? = null
}
