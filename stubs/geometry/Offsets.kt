// Stands in for androidx.compose.ui.geometry.Offset's operations on packed values, for Java: x, y,
// minus, plus, times a factor, and boxing (box, Offset.box-impl).
package geometry

import androidx.compose.ui.geometry.Offset

object Offsets {
    @JvmStatic
    fun x(packed: Long): Float = Offset(packed).x

    @JvmStatic
    fun y(packed: Long): Float = Offset(packed).y

    @JvmStatic
    fun minus(a: Long, b: Long): Long = (Offset(a) - Offset(b)).packedValue

    @JvmStatic
    fun plus(a: Long, b: Long): Long = (Offset(a) + Offset(b)).packedValue

    @JvmStatic
    fun times(factor: Float, packed: Long): Long = (Offset(packed) * factor).packedValue

    @JvmStatic
    fun box(packed: Long): Any = Offset(packed)
}
