// Stands in for androidx.compose.runtime.internal.rememberComposableLambda(key, true, block): the
// composable lambda remembered in the composer's current slot, updated with the new block.
package T

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

object f_2 {
    @JvmStatic
    fun b(key: Int, block: Any, composer: Composer): a_2 = a_2(composableLambda(composer, key, true, block))
}
