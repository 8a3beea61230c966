// Stands in for androidx.compose.runtime.Composer.Empty, the marker of an empty remembered slot.
package L

import androidx.compose.runtime.Composer

object l_2 {
    @JvmField
    val a: Any = Composer.Empty
}
