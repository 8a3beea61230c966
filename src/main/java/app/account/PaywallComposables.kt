package app.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import app.auth.SessionContext

/** Button contents of the locked-access screen and of the image viewer's close button. */
object PaywallComposables {
    /** "Get the book". */
    @JvmField
    val entitlementActionContent: @Composable RowScope.() -> Unit = { ActionButtonContent(4) }

    /** "Try again". */
    @JvmField
    val checkAccessContent: @Composable RowScope.() -> Unit = { ActionButtonContent(3) }

    /** "Sign out". */
    @JvmField
    val secondaryActionContent: @Composable RowScope.() -> Unit = { ActionButtonContent(6) }

    /** The image viewer's close button. */
    @JvmField
    val topEndButtonContent: @Composable RowScope.() -> Unit = { Text("Close", color = Color.White) }
}

/**
 * The locked-access screen for a signed-in reader who cannot read: [reason] picks the text,
 * [onGetBook] (when given) shows "Get the book"; "Try again" re-checks with [session] and
 * "Sign out" signs out.
 */
@Composable
fun LockedAccessScreen(reason: AccessBlockReason, session: SessionContext, onGetBook: (() -> Unit)?) {
    val scope = rememberCoroutineScope()
    // Held as Any? because RecheckAccessAction takes MutableState<Any?> and casts inside. Starting
    // at false keeps its Boolean cast valid.
    val loading = remember { mutableStateOf<Any?>(false) }
    val error = remember { mutableStateOf<Any?>(null) }
    // Keyed on every input, so the renderer and the actions it captures are rebuilt when any of
    // them changes. loading and error are remembered separately, so they survive that rebuild.
    val body = remember(reason, session, onGetBook, scope) {
        // A null onGetBook stays null. The wrapper only adapts a Unit-returning callback to
        // Function0<Any?>.
        val action = onGetBook?.let { go -> object : Function0<Any?> { override fun invoke(): Any? = go() } }
        PaywallRenderer(reason, action, scope, session, loading, error)
    }
    // The scaffold's padding is handed to the renderer as its first argument.
    Scaffold { padding -> body.invoke(padding, currentComposer, 0) }
}

/** The full-screen image viewer (PaywallRenderer variant 1) as a BoxWithConstraints content. */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun CoverContent(
    image: android.graphics.Bitmap,
    caption: String?,
    title: String,
    onClose: () -> Unit,
    scale: MutableState<*>,
    offset: MutableState<*>,
): PaywallRenderer = PaywallRenderer(
    image,
    caption,
    title,
    object : Function0<Any?> { override fun invoke(): Any? = onClose() },
    scale as MutableState<Any?>,
    offset as MutableState<Any?>,
)
