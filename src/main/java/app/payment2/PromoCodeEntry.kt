package app.payment2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.api.Order

/**
 * "Have a promo code?" on the payment instructions: opens a promo code field whose Apply button
 * sends the code for the order (PromoCodeAction.Apply); the new price comes back as the state's
 * message.
 */
@Composable
fun PromoCodeEntry(order: Order, vm: PaymentViewModel) {
    // rememberSaveable keeps the field open and the typed code across configuration changes.
    var showing by rememberSaveable { mutableStateOf(false) }
    // Kept as a MutableState rather than a delegate because Apply takes the state itself and reads
    // the code at tap time.
    val promo = rememberSaveable { mutableStateOf("") }
    val state by vm.state.collectAsState()

    // Collapsed, only the button shows; nothing in this composable closes the field again once it
    // is open.
    if (!showing) {
        TextButton(onClick = { showing = true }, content = PurchaseButtons.HavePromoCode)
        return
    }
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(
            value = promo.value,
            onValueChange = { promo.value = it },
            modifier = Modifier.weight(1f),
            label = { Text("Promo code") },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters, imeAction = ImeAction.Done),
            singleLine = true,
        )
        Spacer(Modifier.width(8.dp))
        // Enabled only when the code is not blank and no request is running, so blank codes are
        // not sent and a second tap waits.
        OutlinedButton(
            onClick = PromoCodeAction.Apply(vm, order, promo),
            enabled = promo.value.isNotBlank() && !state.busy,
            content = PurchaseButtons.Apply,
        )
    }
}
