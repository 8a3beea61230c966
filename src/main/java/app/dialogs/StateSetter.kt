package app.dialogs

import androidx.compose.runtime.MutableState
import java.util.Locale

/**
 * One setter class serves several states; kind picks the conversion. Each kind casts the argument,
 * so a newValue of the wrong type throws ClassCastException.
 */
internal class StateSetter(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(newValue: Any?): Any? {
        when (kind) {
            0 -> state.value = false
            1 -> state.value = newValue as String
            // Keeps only the last four digits that were typed.
            2 -> state.value = (newValue as String).filter(Character::isDigit).takeLast(4)
            3 -> state.value = (newValue as String).uppercase(Locale.ROOT)
            4 -> state.value = newValue as String
            5 -> state.value = (newValue as String).uppercase(Locale.ROOT)
            6 -> state.value = newValue as ReadingMode
            else -> state.value = newValue as String
        }
        // Returning Unit lets it be used wherever a callback's result is ignored.
        return Unit
    }
}
