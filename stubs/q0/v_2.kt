// Stands in for androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt: pointerInput (a)
// with one key and a suspending PointerInputScope block.
package q0

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput

object v_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(modifier: Modifier, key: Any?, block: Any): Modifier {
        val handler = block as suspend PointerInputScope.() -> Unit
        return modifier.pointerInput(key) { handler() }
    }
}
