// Stands in for androidx.compose.ui.node.ComposeUiNode.Companion: the node constructor and setters.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package node

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

/**
 * The setters accept any receiver, unlike ComposeUiNode.Companion's, and a receiver that is not a
 * node fails only when a setter runs.
 */
object ComposeUiNodes {
    @JvmField
    val Constructor: () -> Any = ComposeUiNode.Constructor

    @JvmField
    val SetModifier: Any.(Modifier) -> Unit = ComposeUiNode.SetModifier as Any.(Modifier) -> Unit

    @JvmField
    val SetResolvedCompositionLocals: Any.(CompositionLocalMap) -> Unit = ComposeUiNode.SetResolvedCompositionLocals as Any.(CompositionLocalMap) -> Unit

    @JvmField
    val SetMeasurePolicy: Any.(MeasurePolicy) -> Unit = ComposeUiNode.SetMeasurePolicy as Any.(MeasurePolicy) -> Unit

    @JvmField
    val SetCompositeKeyHash: Any.(Int) -> Unit = ComposeUiNode.SetCompositeKeyHash as Any.(Int) -> Unit
}
