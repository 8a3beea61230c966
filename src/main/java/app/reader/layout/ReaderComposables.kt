package app.reader.layout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * Labels and icons of the contents drawer's header rows and of the full-screen table's close
 * button; the icons are the ones [ReaderMenuContent] draws.
 */
internal object ReaderComposables {
    /**
     * Each entry invokes the [ReaderMenuContent] lambda directly with the current composer and no
     * change flags, so it recomposes along with its caller.
     */
    val settingsText: @Composable () -> Unit = { ReaderMenuContent.settingsText.invoke(currentComposer, 0) }
    val settingsIcon: @Composable () -> Unit = { ReaderMenuContent.settingsIcon.invoke(currentComposer, 0) }
    val downloadIcon: @Composable () -> Unit = { ReaderMenuContent.downloadIcon.invoke(currentComposer, 0) }
    val accountText: @Composable () -> Unit = { Text("Account") }
    val accountIcon: (@Composable () -> Unit)? = null
    /**
     * The close label runs in the button's RowScope, which is passed on as the receiver.
     */
    val tableButtonLabel: @Composable RowScope.() -> Unit = { DialogButtonLabel.CLOSE_BUTTON.invoke(this, currentComposer, 0) }
}
