// Stands in for androidx.compose.foundation.layout.Spacer and
// BoxWithConstraintsKt.BoxWithConstraints, called with their composer (and changed flags); the
// box's content is a composable lambda of the box scope.
package layout

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object FoundationLayouts {
    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier) {
        val body: @Composable () -> Unit = { Spacer(modifier) }
        composableLambdaInstance(0x5bac0001, true, body).invoke(composer, 1)
    }

    /**
     * Ignores changed and always passes 0 to the content, whereas Compose derives the content's
     * flags from changed. A null modifier or alignment falls back to Compose's own defaults.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun boxWithConstraints(
        modifier: Modifier?,
        contentAlignment: Alignment?,
        propagateMinConstraints: Boolean,
        content: Any,
        composer: Composer,
        changed: Int,
    ) {
        val body: @Composable () -> Unit = {
            BoxWithConstraints(
                modifier = modifier ?: Modifier,
                contentAlignment = contentAlignment ?: Alignment.TopStart,
                propagateMinConstraints = propagateMinConstraints,
            ) {
                when (content) {
                    is runtime.ComposableLambdaHolder -> content.invoke(this, currentComposer, 0)
                    else -> (content as Function3<Any?, Composer, Int, Any?>).invoke(this, currentComposer, 0)
                }
            }
        }
        composableLambdaInstance(0x5bac0002, true, body).invoke(composer, 1)
    }
}
