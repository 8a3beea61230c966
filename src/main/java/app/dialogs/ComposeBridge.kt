package app.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs composable [content] in the [composer] that Compose hands to the lambda classes it calls
 * with (composer, changed), such as the dialog slot and button-label classes here.
 */
internal fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer as Composer, (changed as Number).toInt())
}
