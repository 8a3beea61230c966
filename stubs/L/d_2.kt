// Stands in for Compose runtime helpers: updateChangedFlags (X) and Updater.set (T).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package L

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.updateChangedFlags

object d_2 {
    @JvmStatic
    fun X(flags: Int): Int = updateChangedFlags(flags)

    @JvmStatic
    fun <T, V> T(composer: Composer, block: T.(V) -> Unit, value: V) = Updater<T>(composer).set(value, block)
}
