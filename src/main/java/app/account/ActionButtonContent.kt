/*
 * Turns an action index into the button's text: 3 and 5 both read "Try again", and any index
 * outside 0 through 5 falls to "Sign out".
 */
package app.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Button label, chosen by the button's index.
@Composable
internal fun RowScope.ActionButtonContent(action: Int) {
    Text(
        when (action) {
            0 -> "I don't have the book yet"
            1 -> "Continue"
            2 -> "Use a different number"
            3 -> "Try again"
            4 -> "Get the book"
            5 -> "Try again"
            else -> "Sign out"
        },
    )
}
