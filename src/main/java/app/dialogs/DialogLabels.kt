package app.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Button labels of the account dialogs. */
internal object DialogLabels {
    /** Closes a message dialog. */
    val buttonLabel: @Composable RowScope.() -> Unit = { Text("OK") }
}

/** Button labels of the update card. */
internal object UpdateCardContents {
    /** Opens the download link. */
    val primaryContent: @Composable RowScope.() -> Unit = { Text("Update") }

    /** Hides the card for this release. */
    val secondaryContent: @Composable RowScope.() -> Unit = { Text("Later") }
}
