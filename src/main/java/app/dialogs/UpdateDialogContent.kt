package app.dialogs

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.cydator.reader.CydaTorApp
import app.api.AppRelease
import kotlinx.coroutines.CoroutineScope

/**
 * Holds four untyped slots and a kind that selects which body invoke draws; each kind casts the
 * slots to different types, so callers must pass them in the order that kind expects.
 */
class UpdateDialogContent(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : (Any?, Any?) -> Any? {

    /**
     * This constructor always builds kind 2: first and second become the first and second slots,
     * scope goes into third and app into fourth, matching the casts in the else branch.
     */
    constructor(scope: CoroutineScope, app: CydaTorApp, first: MutableState<*>, second: MutableState<*>) :
        this(first, second, scope, app, 2)

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> runComposable(composerArg, changedArg) {
                // Update card: version title, optional notes and two buttons
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val info = second as AppRelease
                    Column(Modifier.weight(1f)) {
                        // For example, a latestName of 2.1 gives the title "Version 2.1 is available".
                        val title = "Version ${info.latestName} is available"
                        Text(title, style = MaterialTheme.typography.titleSmall)
                        val notes = info.notes
                        // Notes are drawn only when they are not blank.
                        if (notes.isNotBlank()) {
                            Text(
                                notes,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                    val context = first as Context
                    // The stored action is reused unless the context or release changed, so
                    // recompositions keep the same lambda.
                    val onOpen = remember(context, info) { ContextReleaseAction(context, info, 1) }
                    TextButton(onClick = onOpen, content = UpdateCardContents.primaryContent)
                    val scope = third as CoroutineScope
                    val app = fourth as CydaTorApp
                    // Any change to the scope, the app or the release forces a new action, because
                    // all three are captured by AppReleaseAction.
                    val onLater = remember(scope, app, info) { AppReleaseAction(scope, app, info, 0) }
                    TextButton(onClick = onLater, content = UpdateCardContents.secondaryContent)
                }
            }
            1 -> runComposable(composerArg, changedArg) {
                // Cover page on a black background, with remembered scale and offset states
                // Scale starts at 1.0 and is created only once; later recompositions read the
                // same state back from the composer.
                val scale = remember { mutableStateOf(1.0f) }
                // Offset starts at zero and, like scale, is created only on the first pass.
                val offset = remember { mutableStateOf(Offset.Zero) }
                val label = third as String
                val onClose = fourth as () -> Unit
                val image = first as Bitmap
                val text = second as String
                // Both states are passed into the viewer, so changes made there persist across
                // recompositions of this page.
                val viewer = remember(image, text, label, onClose) {
                    app.account.CoverContent(image, text, label, onClose, scale, offset)
                }
                BoxWithConstraints(Modifier.fillMaxSize().background(Color.Black, RectangleShape)) {
                    viewer.invoke(this, currentComposer, 0)
                }
            }
            else -> runComposable(composerArg, changedArg) {
                val scope = third as CoroutineScope
                val account = fourth as CydaTorApp
                // The action is rebuilt when the scope or app changes; the two MutableState
                // slots are not compared.
                val onClick = remember(scope, account) {
                    val secondState = second as MutableState<*>
                    val firstState = first as MutableState<*>
                    app.settings.AccountAction(scope, account, firstState, secondState, 1)
                }
                Button(onClick = onClick, content = app.settings.AccountLabels.primaryLabel)
            }
        }
        return Unit
    }
}
