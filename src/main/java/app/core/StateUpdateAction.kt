/*
 * Applies an update chosen by type to the node behind a NodeHolder: type 0 stores a StateValue,
 * type 1 installs a measure node on the scope, and any other type attaches the scope's LayoutNode
 * and requests layout when its owner changes.
 */
package app.core

import app.node.BuildersScope
import app.runtime.StateValue

class StateUpdateAction(
    private val obj: NodeHolder,
    private val type: Int
) : (Any, Any) -> Unit {

    override fun invoke(p1: Any, p2: Any) {
        when (type) {
            0 -> {
                // Handle type 0: Update node value
                val value = p2 as StateValue
                obj.node().value = value
            }
            1 -> {
                // Handle type 1: Install a LayoutMeasureNode on the scope
                val scope = p1 as BuildersScope
                val blockFn = p2 as Function2<*, *, *>
                val currentNode = obj.node()
                scope.apply(LayoutMeasureNode(currentNode, blockFn, currentNode.state))
            }
            else -> {
                // Handle type 2: Node initialization and update
                val scope = p1 as BuildersScope
                // Reuses the scope's node if one exists; otherwise it creates one with obj.count
                // and caches it on the scope.
                val layoutNode = scope.node ?: LayoutNode(scope, obj.count).also {
                    scope.node = it
                }
                obj.node = layoutNode
                obj.node().reset()

                val node = obj.node()
                val ownerPriority = obj.count

                // This is a reference comparison; a changed owner marks the node dirty and asks
                // its root for layout.
                if (node.owner !== ownerPriority) {
                    node.owner = ownerPriority
                    node.markDirty(false)
                    BuildersScope.requestLayout(node.root, false, 7)
                }
            }
        }
    }
}
