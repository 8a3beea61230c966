/*
 * Draws one of two screen bodies chosen by kind, and casts primary and secondary to what that kind
 * needs. Kind 0 takes an AppRelease and a Context and shows a full-screen notice that the
 * installed version must be updated, with one update button. Any other kind shows PurchaseSheet
 * for the app and repository. Only kind 0 uses scaffoldPadding.
 */
package app.dialogs

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cydator.reader.CydaTorApp
import app.content.ContentRepository
import app.shared.PurchaseSheet
import app.api.AppRelease

internal class UpdateRequiredContent(
    private val primary: Any,
    private val kind: Int,
    private val secondary: Any,
) {
    @Composable
    fun invoke(scaffoldPadding: Any) {
        when (kind) {
            0 -> {
                // The scaffold padding is applied first, and the fixed 32dp horizontal inset is
                // then added inside it.
                val padding = scaffoldPadding as PaddingValues
                Column(
                    modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 32.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        "This version needs updating",
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineMedium,
                    )
                    Spacer(Modifier.height(14.dp))
                    val appRelease = primary as AppRelease
                    val notes = appRelease.notes
                    // Notes that are empty or whitespace only fall back to the built-in message;
                    // any other notes are shown as given.
                    Text(
                        text = if (notes.isBlank()) {
                            "A newer version is required to keep reading. Your copy is safe — install the update and sign in with the same phone number."
                        } else {
                            notes
                        },
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Spacer(Modifier.height(28.dp))
                    val context = secondary as Context
                    // Keyed on context and appRelease, so a new action is built only when one of
                    // them changes.
                    val onUpdate = remember(context, appRelease) { ReleaseAction(context, appRelease, 0) }
                    Button(onClick = onUpdate) {
                        // Kind 0 of ButtonContentLambda labels the button with the release's
                        // latestName.
                        ButtonContentLambda(0, appRelease).invoke(this)
                    }
                }
            }
            else -> {
                // The sheet gets 24dp of side padding and 40dp of bottom padding through the
                // modifier it is passed.
                val modifier = Modifier.padding(horizontal = 24.dp).padding(bottom = 40.dp)
                PurchaseSheet(primary as CydaTorApp, secondary as ContentRepository, modifier)
            }
        }
    }
}
