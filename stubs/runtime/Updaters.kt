// Stands in for the Compose runtime helper Updater.set.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

object Updaters {
    @JvmStatic
    fun <T, V> set(composer: Composer, block: T.(V) -> Unit, value: V) = Updater<T>(composer).set(value, block)
}
