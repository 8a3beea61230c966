package app.reader.layout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import e0.u_2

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
            else -> Text("Close", color = u_2.c)
        }
    }

    companion object {
        val CLOSE_BUTTON = DialogButtonLabel(0)
        val GO_BUTTON = DialogButtonLabel(1)
        val CANCEL_BUTTON = DialogButtonLabel(2)
        val CLOSE_BUTTON_LARGE = DialogButtonLabel(3)
    }
}
