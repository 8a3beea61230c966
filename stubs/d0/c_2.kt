// Stands in for androidx.compose.ui.geometry.Offset's functions on packed values: x (e), y (f),
// minus (h), plus (i), times a factor (j), and boxing a packed value (box, Offset.box-impl).
package d0

import androidx.compose.ui.geometry.Offset

object c_2 {
    @JvmStatic
    fun e(packed: Long): Float = Offset(packed).x

    @JvmStatic
    fun f(packed: Long): Float = Offset(packed).y

    @JvmStatic
    fun h(a: Long, b: Long): Long = (Offset(a) - Offset(b)).packedValue

    @JvmStatic
    fun i(a: Long, b: Long): Long = (Offset(a) + Offset(b)).packedValue

    @JvmStatic
    fun j(factor: Float, packed: Long): Long = (Offset(packed) * factor).packedValue

    @JvmStatic
    fun box(packed: Long): Any = Offset(packed)
}
