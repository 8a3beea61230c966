// Stands in for the Compose runtime helper Updater.set (T).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package L

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

object d_2 {
    @JvmStatic
    fun <T, V> T(composer: Composer, block: T.(V) -> Unit, value: V) = Updater<T>(composer).set(value, block)
}
