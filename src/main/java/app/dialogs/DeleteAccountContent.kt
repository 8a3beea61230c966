package app.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.AccountLabels

/**
 * Each kind draws one part of the dialog, and all of its actions act on the same state.
 */
class DeleteAccountContent(val state: MutableState<*>, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> runComposable(composerArg, changedArg) {
                // StateAction is created only once; the state is never compared, so the action
                // keeps the instance it captured first.
                val action = remember { StateAction(state, 1) }
                Button(onClick = { action() }, content = DialogLabels.buttonLabel)
            }
            1 -> runComposable(composerArg, changedArg) {
                // Warning text followed by a text field bound to the state
                Column {
                    Text(
                        "This removes your account and your phones, and closes the book on every phone. It cannot be undone, and the purchase is not refunded.",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Spacer(Modifier.height(16.dp))
                    // The state must hold a String here; any other value fails this cast.
                    val text = state.value as String
                    // StateUpdate is kept after the first pass, so every edit goes through the
                    // same callback into the state.
                    val update = remember { StateUpdate(state as MutableState<Any?>, 7) }
                    OutlinedTextField(
                        text,
                        { update(it) },
                        label = AccountLabels.fieldLabel,
                        singleLine = true,
                    )
                }
            }
            else -> runComposable(composerArg, changedArg) {
                // Kind 18 sets this action apart from the kind 1 action used by the
                // primary button.
                val action = remember { StateAction(state, 18) }
                TextButton(onClick = { action() }, content = AccountLabels.secondaryLabel)
            }
        }
        return Unit
    }
}
