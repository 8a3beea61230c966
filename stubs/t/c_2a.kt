// Stands in for androidx.compose.foundation.layout.BoxWithConstraintsKt.BoxWithConstraints (a),
// called with its composer and changed flags; content is a composable lambda of the box scope.
package t

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
fun c_2.a(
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
