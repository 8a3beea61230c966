// Stands in for androidx.compose.runtime.internal.ComposableLambdaImpl: a composable lambda the
// app builds from a restart-lambda block and hands to Compose as content; and for
// rememberComposableLambda(key, true, block) (remember): the composable lambda remembered in the
// composer's current slot, updated with the new block.
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

class ComposableLambdaHolder(private val lambda: ComposableLambda) :
    Function2<Composer, Int, Any?>,
    Function3<Any?, Composer, Int, Any?>,
    Function4<Any?, Any?, Composer, Int, Any?> {
    // A block that is already a composable lambda is used as it is (see remember).
    constructor(key: Int, block: Any, tracked: Boolean) :
        this(block as? ComposableLambda ?: composableLambdaInstance(key, tracked, block))

    override fun invoke(c: Composer, changed: Int): Any? = lambda.invoke(c, changed)
    override fun invoke(p1: Any?, c: Composer, changed: Int): Any? = lambda.invoke(p1, c, changed)
    override fun invoke(p1: Any?, p2: Any?, c: Composer, changed: Int): Any? = lambda.invoke(p1, p2, c, changed)

    // The same remembered lambda gives an equal holder, so Compose can skip unchanged content.
    override fun equals(other: Any?): Boolean = other is ComposableLambdaHolder && other.lambda === lambda
    override fun hashCode(): Int = lambda.hashCode()

    companion object {
        @JvmStatic
        fun remember(key: Int, block: Any, composer: Composer): ComposableLambdaHolder =
            // A block that is already a composable lambda (a Kotlin one) is used as it is: wrapped again,
            // its several function arities would fail the wrapper's cast to the one it is called with.
            if (block is ComposableLambda) ComposableLambdaHolder(block) else ComposableLambdaHolder(composableLambda(composer, key, true, block))
    }
}
