package app.reader.layout

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

/** Stores both arguments as a pair in [state]; [kind] selects the argument types. */
class PairEmitter(
    private val state: MutableState<Pair<*, *>?>,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            // Kind 0 expects two Ints; any other kind expects a Bitmap and a nullable String.
            // Wrong types throw ClassCastException.
            0 -> state.value = (first as Int) to (second as Int)
            else -> state.value = (first as Bitmap) to (second as String?)
        }
    }
}
