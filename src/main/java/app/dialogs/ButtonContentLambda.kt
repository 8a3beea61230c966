/*
 * Draws the content of a button row, where kind picks the label and value supplies its data. Kind
 * 0 shows a download label from an AppRelease, kind 1 a copy label read from a Boolean state, and
 * any other kind a two-line payment label from a PayMethod. The value must be of the type its kind
 * expects, or the cast throws ClassCastException.
 */
package app.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.api.AppRelease
import app.api.PayMethod

internal class ButtonContentLambda(
    private val kind: Int,
    private val value: Any,
) {
    @Composable
    fun invoke(scope: RowScope) {
        when (kind) {
            0 ->
                Text("Download version " + (value as AppRelease).latestName)
            1 ->
                Text(if ((value as MutableState<Boolean>).value) "Copied" else "Copy code")
            else ->
                Column(
                    modifier = Modifier.padding(vertical = 4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    val method = value as PayMethod
                    Text("Pay with " + method.label, fontWeight = FontWeight.SemiBold)
                    Text(
                        if (method.id == "telebirr") {
                            "\u1260\u1274\u120c\u1265\u122d \u12ed\u12ad\u1348\u1209"
                        } else {
                            "\u1260\u1295\u130d\u12f5 \u1263\u1295\u12ad \u121e\u1263\u12ed\u120d \u1263\u1295\u12aa\u1295\u130d \u12ed\u12ad\u1348\u1209"
                        },
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
        }
    }
}
