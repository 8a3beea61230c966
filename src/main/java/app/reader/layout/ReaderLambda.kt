package app.reader.layout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.cydator.reader.data.model.Manifest
import com.cydator.reader.data.model.PageTarget

/**
 * The "jump to page" confirm button; it stays disabled while the page field is blank.
 */
@Composable
fun GoToPageButton(
    manifest: Manifest,
    chapter: Int?,
    onNavigate: (PageTarget, String) -> Unit,
    text: MutableState<String>,
    error: MutableState<String?>,
) {
    // Keyed on manifest, chapter and onNavigate only; text and error are read through their states
    // at call time, so edits to the field need no new lambda.
    val pageAction: () -> Unit = remember(manifest, chapter, onNavigate) {
        { GoToPageDialog.submit(manifest, chapter, onNavigate, text, error) }
    }
    // Blank or whitespace-only input disables the button, so submit never runs for an empty field
    // from here.
    Button(pageAction, enabled = text.value.isNotBlank()) { Text("Go") }
}

/**
 * The "jump to page" body: a hint, then a single-line page field that submits on the IME Go action
 * and shows [error] as its error.
 */
@Composable
fun GoToPageField(
    manifest: Manifest,
    chapter: Int?,
    onNavigate: (PageTarget, String) -> Unit,
    text: MutableState<String>,
    error: MutableState<String?>,
) {
    Column {
        Text(
            "Page numbers match the printed edition, so a page from the Index or a citation lands where it does in the paperback.",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.height(16.dp))
        val value = text.value
        // The field is in error exactly when a message exists; a null error shows neither error
        // colour nor supporting text.
        val isError = error.value != null
        val message = error.value
        TextField(
            value = value,
            isError = isError,
            supportingText = if (message == null) null else { { Text(message) } },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Go),
            keyboardActions = KeyboardActions(
                onGo = remember(manifest, chapter, onNavigate) {
                    // Same submit path as the button, but the Go key fires even when the field is
                    // blank.
                    KeyboardActionsLambda(manifest, chapter, onNavigate, text, error)
                },
            ),
            onValueChange = remember {
                { typed: String ->
                    text.value = typed
                    // Any edit clears the error, so a stale message never sits under new input.
                    error.value = null
                }
            },
            label = { Text("Page") },
            singleLine = true,
        )
    }
}
