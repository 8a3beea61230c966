// Stands in for androidx.compose.runtime.Composer's members under shortened names, for Kotlin lines
// that keep them (import the ones a file calls).
@file:Suppress("NOTHING_TO_INLINE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package L

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap

/** skipping */
inline fun Composer.x(): Boolean = skipping

/** skipToGroupEnd */
inline fun Composer.L() = skipToGroupEnd()

/** startReplaceGroup */
inline fun Composer.Q(key: Int) = startReplaceGroup(key)

/** end of the current group: the node when [isNode], else the replace group */
inline fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** rememberedValue */
inline fun Composer.G(): Any? = rememberedValue()

/** updateRememberedValue */
inline fun Composer.a0(value: Any?) = updateRememberedValue(value)

/** changed */
inline fun Composer.h(value: Any?): Boolean = changed(value)
inline fun Composer.f(value: Any?): Boolean = changed(value)
inline fun Composer.f(value: Int): Boolean = changed(value)
inline fun Composer.f(value: Long): Boolean = changed(value)
inline fun Composer.f(value: Float): Boolean = changed(value)
inline fun Composer.f(value: Boolean): Boolean = changed(value)
inline fun Composer.c(value: Float): Boolean = changed(value)
inline fun Composer.e(value: Long): Boolean = changed(value)

/** consume */
inline fun <T> Composer.k(local: CompositionLocal<T>): T = consume(local)

/** compoundKeyHash */
inline val Composer.P: Int get() = compoundKeyHash

/** currentCompositionLocalMap */
inline fun Composer.m(): CompositionLocalMap = currentCompositionLocalMap

/** startReusableNode */
inline fun Composer.U() = startReusableNode()

/** inserting */
inline val Composer.O: Boolean get() = inserting

/** createNode */
fun <T> Composer.l(factory: () -> T) = createNode(factory)

/** useNode */
inline fun Composer.d0() = useNode()
