// Stands in for androidx.compose.runtime.internal.rememberComposableLambda(key, true, block): the
// composable lambda remembered in the composer's current slot, updated with the new block.
package T

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

object f_2 {
    @JvmStatic
    fun b(key: Int, block: Any, composer: Composer): a_2 =
        // A block that is already a composable lambda (a Kotlin one) is used as it is: wrapped again,
        // its several function arities would fail the wrapper's cast to the one it is called with.
        if (block is ComposableLambda) a_2(block) else a_2(composableLambda(composer, key, true, block))
}
