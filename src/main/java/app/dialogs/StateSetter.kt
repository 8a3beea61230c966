package app.dialogs

import androidx.compose.runtime.MutableState
import java.util.Locale

/**
 * One setter class serves several states; kind picks the conversion. Each kind casts the argument,
 * so a value of the wrong type throws ClassCastException.
 */
internal class StateSetter(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> state.value = false
            1 -> state.value = p0 as String
            // Keeps only the last four digits that were typed.
            2 -> state.value = (p0 as String).filter(Character::isDigit).takeLast(4)
            3 -> state.value = (p0 as String).uppercase(Locale.ROOT)
            4 -> state.value = p0 as String
            5 -> state.value = (p0 as String).uppercase(Locale.ROOT)
            6 -> state.value = p0 as ReadingMode
            else -> state.value = p0 as String
        }
        // Returning Unit lets it be used wherever a callback's result is ignored.
        return Unit
    }
}
