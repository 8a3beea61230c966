// Stands in for androidx.compose.runtime.internal.ComposableLambdaImpl: a composable lambda the
// app builds from a restart-lambda block and hands to Compose as content.
package T

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

class a_2(private val lambda: ComposableLambda) :
    Function2<Composer, Int, Any?>,
    Function3<Any?, Composer, Int, Any?>,
    Function4<Any?, Any?, Composer, Int, Any?> {
    // A block that is already a composable lambda is used as it is (see f_2.b).
    constructor(key: Int, block: Any, tracked: Boolean) :
        this(block as? ComposableLambda ?: composableLambdaInstance(key, tracked, block))

    override fun invoke(c: Composer, changed: Int): Any? = lambda.invoke(c, changed)
    override fun invoke(p1: Any?, c: Composer, changed: Int): Any? = lambda.invoke(p1, c, changed)
    override fun invoke(p1: Any?, p2: Any?, c: Composer, changed: Int): Any? = lambda.invoke(p1, p2, c, changed)

    // The same remembered lambda gives an equal holder, so Compose can skip unchanged content.
    override fun equals(other: Any?): Boolean = other is a_2 && other.lambda === lambda
    override fun hashCode(): Int = lambda.hashCode()
}
