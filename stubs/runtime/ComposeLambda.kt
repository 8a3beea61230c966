// Stands in for androidx.compose.runtime.internal.ComposableLambdaImpl(key, tracked, block).
package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance

/** Wraps a restart lambda `(Composer, Int) -> Unit` as composable content for a host view. */
fun ComposeLambda(key: Int, block: Any, tracked: Boolean): @Composable () -> Unit {
    val lambda = composableLambdaInstance(key, tracked, block)
    return { lambda(currentComposer, 0) }
}
