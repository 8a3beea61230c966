// Stands in for androidx.compose.ui.geometry.Offset under its shortened name: the type, its
// packed value (a) and the x (e) and y (f) of a packed value.
package d0

import androidx.compose.ui.geometry.Offset

typealias c_2 = Offset

val Offset.a: Long get() = packedValue

fun Offset.Companion.e(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

fun Offset.Companion.f(packed: Long): Float = Float.fromBits(packed.toInt())
