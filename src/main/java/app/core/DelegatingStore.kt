/*
 * Wraps a Store so every member forwards to primary except commit, which sets one dimension on the
 * shared layout node, commits secondary, and then follows up on that node.
 */
package app.core

class DelegatingStore(
    private val primary: Store,
    private val state: LayoutNode,
    private val intValue: Int,
    private val secondary: Store,
    private val type: Int
) : Store by primary {

    override fun commit() {
        // Type 0 sets the height and then prunes slots that shouldRemove accepts; any other value
        // sets the width and then measures at that width.
        when (type) {
            0 -> {
                state.height = intValue
                secondary.commit()
                state.slots.entries.removeAll { state.shouldRemove(it) }
            }
            else -> { // Case for type 1
                state.width = intValue
                secondary.commit()
                state.measure(state.width)
            }
        }
    }

    override val keys: Int get() = primary.keys
    override val version: Int get() = primary.version
    override val flushHandle: Map<*, *> get() = primary.flushHandle
    override val diffAndPatch: ((Any) -> Any?)? get() = primary.diffAndPatch
}
