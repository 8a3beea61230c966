package app.reader.layout

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

/** Stores both arguments as a pair in [state]; [kind] selects the argument types. */
class PairEmitter(
    private val state: MutableState<Pair<*, *>?>,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(a: Any?, b: Any?) {
        when (kind) {
            // Kind 0 expects two Ints; any other kind expects a Bitmap and a nullable String.
            // Wrong types throw ClassCastException.
            0 -> state.value = (a as Int) to (b as Int)
            else -> state.value = (a as Bitmap) to (b as String?)
        }
    }
}
