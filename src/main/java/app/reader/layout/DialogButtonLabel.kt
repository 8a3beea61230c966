package app.reader.layout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class DialogButtonLabel(
    val kind: Int,
) {
    @Composable
    fun RowScope.Label() {
        // Any kind other than 0, 1 or 2 shows "Close" in the u_2.c colour; CLOSE_BUTTON_LARGE
        // takes that branch.
        when (kind) {
            0 -> Text("Close")
            1 -> Text("Go")
            2 -> Text("Cancel")
            else -> Text("Close", color = Color.White)
        }
    }

    companion object {
        @JvmField val CLOSE_BUTTON: @Composable RowScope.() -> Unit = { with(DialogButtonLabel(0)) { Label() } }
        @JvmField val GO_BUTTON: @Composable RowScope.() -> Unit = { with(DialogButtonLabel(1)) { Label() } }
        @JvmField val CANCEL_BUTTON: @Composable RowScope.() -> Unit = { with(DialogButtonLabel(2)) { Label() } }
        @JvmField val CLOSE_BUTTON_LARGE: @Composable RowScope.() -> Unit = { with(DialogButtonLabel(3)) { Label() } }
    }
}
