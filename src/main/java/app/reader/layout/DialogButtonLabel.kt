package app.reader.layout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import graphics.Colors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Color

/**
 * The go-to-page dialog's and the viewers' button labels by [kind]; each is also the button content
 * itself (a RowScope composable), so Java slot holders take it as it is.
 */
class DialogButtonLabel(
    val kind: Int,
) : Function3<RowScope, Composer, Int, Unit> {
    @Composable
    fun RowScope.Label() {
        // Any kind other than 0, 1 or 2 shows "Close" in the Colors.white colour; CLOSE_BUTTON_LARGE
        // takes that branch.
        when (kind) {
            0 -> Text("Close")
            1 -> Text("Go")
            2 -> Text("Cancel")
            else -> Text("Close", color = Colors.white)
        }
    }

    // Label as a composable lambda, which this class's invoke hands the scope and composer to.
    private val content: @Composable RowScope.() -> Unit = { Label() }

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(scope, composer, changed)
    }

    companion object {
        @JvmField
        val CLOSE_BUTTON = DialogButtonLabel(0)
        @JvmField
        val GO_BUTTON = DialogButtonLabel(1)
        @JvmField
        val CANCEL_BUTTON = DialogButtonLabel(2)
        @JvmField
        val CLOSE_BUTTON_LARGE = DialogButtonLabel(3)
    }
}

/** Text in a colour given as a packed long (graphics.Colors' colours). */
@Composable
private fun Text(text: String, color: Long) {
    androidx.compose.material3.Text(text, color = Color(color.toULong()))
}
