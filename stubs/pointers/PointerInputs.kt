// Stands in for androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt: pointerInput
// with one key and a suspending PointerInputScope block.
package pointers

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput

object PointerInputs {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun pointerInput(modifier: Modifier, key: Any?, block: Any): Modifier {
        val handler = block as suspend PointerInputScope.() -> Unit
        return modifier.pointerInput(key) { handler() }
    }
}
