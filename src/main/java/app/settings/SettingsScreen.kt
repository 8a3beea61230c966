/*
 * Builds the account route. show opens it with a back action that does nothing. invoke keeps all
 * screen state in remembered holders and hands the same holders to AccountScreenContent, the
 * bottom delete button and AccountDialogs, so a tap in one changes what the others show. Each of
 * the three dialog flags opens one AlertDialog in AccountDialogs. The delete dialog's confirm
 * button works only while the typed text matches AccountLabels.CONFIRM_WORD and loading is false.
 */
package app.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.content.ContentRepository
import app.dialogs.DeleteAccountContent
import app.dialogs.UpdateDialogContent
import app.reader.layout.AccountScreenContent
import app.reader.layout.ContentViewModel
import app.reader.layout.shownAccount
import com.cydator.reader.CydaTorApp
import kotlinx.coroutines.CoroutineScope

/**
 * The "settings" route: the account screen (AccountScreenContent: the phone number, reading settings,
 * the phones reading on it, the downloads, clear downloads and sign out), the delete-account button
 * and the dialogs of these actions.
 */
object SettingsScreen {
    /** The account screen with no way back, as the Java restart lambdas show it. */
    @JvmStatic
    @Composable
    fun show(app: CydaTorApp) {
        // Passes the app's own content repository and an empty back lambda, so tapping Back in the
        // top bar leaves this screen showing.
        invoke(app, app.content) {}
    }

    /**
     * onBack runs when the top bar's Back button is tapped, and its return value is discarded.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(app: CydaTorApp, repository: ContentRepository, onBack: () -> Any?) {
        val scope = rememberCoroutineScope()
        // Keyed on app: recompositions with the same app keep one view model, and a different app
        // instance gets a new one.
        val viewModel = remember(app) { ContentViewModel(app) }
        // Each holder is remembered for as long as this screen stays in the composition, so its
        // value survives recompositions; these holders are the only link between the screen body
        // and the dialogs.
        val message = remember { mutableStateOf<String?>(null) }
        val downloaded = remember { mutableStateOf(0L) }
        val loading = remember { mutableStateOf(false) }
        val confirmSignOut = remember { mutableStateOf(false) }
        val confirmDelete = remember { mutableStateOf(false) }
        // Holds the text typed in the delete dialog, which is compared with the confirm word
        // before that dialog's confirm button is enabled.
        val typed = remember { mutableStateOf("") }
        val showLetIn = remember { mutableStateOf(false) }
        // Restarts only when app changes, and hands storageSizeLoader the message holder and the
        // downloaded total, which starts at 0L, together with shownAccount.
        LaunchedEffect(app) { storageSizeLoader(app, shownAccount, message, downloaded) }
        // The bottom delete button clears typed before it raises confirmDelete, so a word typed in
        // an earlier dialog cannot leave the new dialog's confirm button already enabled; the
        // button is disabled while loading is true.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("Account") },
                    navigationIcon = { TextButton(onClick = { onBack() }) { Text("Back") } },
                )
            },
            bottomBar = {
                OutlinedButton(
                    onClick = {
                        typed.value = ""
                        confirmDelete.value = true
                    },
                    enabled = !loading.value,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 22.dp, vertical = 12.dp),
                    content = DELETE_ACCOUNT_BUTTON,
                )
            },
        ) { padding ->
            AccountScreenContent(padding, app, viewModel, scope, shownAccount, showLetIn, downloaded, message, confirmSignOut)
        }
        // Composed after the Scaffold and reads the same holders, so a flag set by a button on the
        // screen opens its dialog on the next recomposition.
        AccountDialogs(app, scope, message, loading, confirmSignOut, confirmDelete, typed, showLetIn)
    }
}

/** The account screen's dialogs: sign out, delete the account, and how another phone is let in. */
@Composable
private fun AccountDialogs(
    app: CydaTorApp,
    scope: CoroutineScope,
    message: MutableState<String?>,
    loading: MutableState<Boolean>,
    confirmSignOut: MutableState<Boolean>,
    confirmDelete: MutableState<Boolean>,
    typed: MutableState<String>,
    showLetIn: MutableState<Boolean>,
) {
    // Cancel, a tap outside and the confirm button all lower confirmSignOut; confirm lowers it
    // before running the action.
    if (confirmSignOut.value) {
        // The sign-out action is remembered per scope and app, so recompositions of the open
        // dialog reuse one AccountAction instead of building a new one.
        AlertDialog(
            onDismissRequest = { confirmSignOut.value = false },
            title = { Text("Stop reading on this phone?") },
            text = { Text("You can sign in again with the same phone number.") },
            confirmButton = {
                val action = remember(scope, app) { AccountAction(scope, app, message, loading, 0) }
                Button(
                    onClick = {
                        confirmSignOut.value = false
                        action()
                    },
                    content = STOP_READING_OUTLINED_BUTTON,
                )
            },
            dismissButton = { TextButton(onClick = { confirmSignOut.value = false }, content = CANCEL_BUTTON) },
        )
    }

    // Opened only by the bottom delete button; the body receives typed to edit it, and the dismiss
    // button receives confirmDelete to close the dialog.
    if (confirmDelete.value) {
        AlertDialog(
            onDismissRequest = { confirmDelete.value = false },
            title = { Text("Delete your account?") },
            text = { DeleteAccountContent(typed, 1).invoke(currentComposer, 0) },
            confirmButton = {
                // The account goes only once the confirm word is typed.
                if (typed.value.trim().equals(AccountLabels.CONFIRM_WORD, ignoreCase = true) && !loading.value) {
                    // Reached only when the trimmed text equals the confirm word ignoring case,
                    // for example the word in capitals with a trailing space, and nothing is
                    // loading.
                    UpdateDialogContent(scope, app, message, loading).invoke(currentComposer, 0)
                } else {
                    // Otherwise a button with the primary label and an empty onClick is shown
                    // disabled in its place.
                    Button(onClick = {}, enabled = false, content = AccountLabels.primaryLabel)
                }
            },
            dismissButton = { DeleteAccountContent(confirmDelete, 2).invoke(currentComposer, 0) },
        )
    }

    // Only informs: OK and a tap outside both just lower showLetIn, which the screen body raises.
    if (showLetIn.value) {
        AlertDialog(
            onDismissRequest = { showLetIn.value = false },
            title = { Text("Let another phone read") },
            text = { Text("On the other phone, tap \"I already have this book\" and sign in with this number. Then allow it here.") },
            confirmButton = { TextButton(onClick = { showLetIn.value = false }) { Text("OK") } },
        )
    }
}
