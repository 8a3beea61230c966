package app.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cydator.reader.CydaTorApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Confirm action of the account dialogs: kind 1 deletes the account, any other kind signs out.
 * [message] receives the error text and [loading] is on while the request runs.
 */
class AccountAction(
    private val scope: CoroutineScope,
    private val app: CydaTorApp,
    private val message: MutableState<*>,
    private val loading: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Generics are erased, so a state of the wrong type fails only when it is used, not at
        // this cast.
        @Suppress("UNCHECKED_CAST")
        val errorMessage = message as MutableState<String?>

        @Suppress("UNCHECKED_CAST")
        val busy = loading as MutableState<Boolean>
        // A second tap while the request runs is ignored.
        if (busy.value) return
        // Set before launching, so the guard above also holds for taps before the coroutine
        // starts.
        busy.value = true
        // Clears the previous error before a new attempt.
        errorMessage.value = null
        scope.launch {
            // Only kind 1 deletes the account. Every other value, 0 included, signs out.
            when (kind) {
                1 -> deleteAccount(app, errorMessage, busy)
                else -> signOut(app, errorMessage, busy)
            }
        }
    }
}

/** Slots of the delete-account dialog. */
object AccountLabels {
    /** The confirm button: deletes the account. */
    @JvmField
    val primaryLabel = DELETE_BUTTON

    /** The dismiss button. */
    @JvmField
    val secondaryLabel = CANCEL_TEXT_BUTTON

    /** The label of the field where the user types the confirm word. */
    @JvmField
    val fieldLabel: @Composable () -> Unit = { Text("Type $CONFIRM_WORD to confirm") }

    /** The word the user types before the account can be deleted. */
    const val CONFIRM_WORD = "DELETE"
}
