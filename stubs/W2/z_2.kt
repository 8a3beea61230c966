// Stands in for kotlinx.coroutines.BuildersKt.launch$default (r): launch in a scope with the given
// context and start (CoroutineStart ordinal), defaults taken where the mask says.
package W2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object z_2 {
    @JvmStatic
    fun r(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: Int,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(
        if (mask and 1 == 0 && context != null) context else EmptyCoroutineContext,
        if (mask and 2 == 0) CoroutineStart.entries[start] else CoroutineStart.DEFAULT,
        block,
    )
}
