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
    val topItemText: @Composable () -> Unit = { ReaderMenuContent.settingsText.invoke(currentComposer, 0) }
    val topItemIcon: @Composable () -> Unit = { ReaderMenuContent.settingsIcon.invoke(currentComposer, 0) }
    val pageItemIcon: @Composable () -> Unit = { ReaderMenuContent.downloadIcon.invoke(currentComposer, 0) }
    val bottomItemText: @Composable () -> Unit = { Text("Account") }
    val bottomItemIcon: (@Composable () -> Unit)? = null
    val tableButtonLabel: @Composable RowScope.() -> Unit = { DialogButtonLabel.CLOSE_BUTTON.invoke(this, currentComposer, 0) }
}

/** Content of the figure viewer's top-end button: "Close" in white over the dark backdrop. */
object ImageViewerComposables {
    @JvmField
    val topEndButtonContent: Function3<RowScope, androidx.compose.runtime.Composer, Int, Unit> = DialogButtonLabel.CLOSE_BUTTON_LARGE
}
