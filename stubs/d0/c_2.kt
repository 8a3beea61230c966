// Stands in for androidx.compose.ui.geometry.Offset under its shortened name: for Kotlin the type,
// its packed value (a) and the x (e) and y (f) of a packed value; for Java the functions on packed
// values: x (e), y (f), minus (h), plus (i), times a factor (j), and boxing (box, Offset.box-impl).
@file:JvmName("c_2")
package d0

import androidx.compose.ui.geometry.Offset

typealias c_2 = Offset

val Offset.a: Long get() = packedValue

fun Offset.Companion.e(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

fun Offset.Companion.f(packed: Long): Float = Float.fromBits(packed.toInt())

@JvmName("e")
fun packedX(packed: Long): Float = Offset(packed).x

@JvmName("f")
fun packedY(packed: Long): Float = Offset(packed).y

@JvmName("h")
fun packedMinus(a: Long, b: Long): Long = (Offset(a) - Offset(b)).packedValue

@JvmName("i")
fun packedPlus(a: Long, b: Long): Long = (Offset(a) + Offset(b)).packedValue

@JvmName("j")
fun packedTimes(factor: Float, packed: Long): Long = (Offset(packed) * factor).packedValue

@JvmName("box")
fun packedBox(packed: Long): Any = Offset(packed)
