/*
 * Draws three bodies of the sign-in screen: number entry, waiting for another phone to approve,
 * and a message for steps that end an attempt. Each body reads its values from AuthUiState or from
 * the StepActions view model, and sends each tap to a StepActions method (submit, reset, retry or
 * getBook). Buttons are disabled while the state is busy, so a request in flight cannot be sent a
 * second time from the screen. Button labels come from ActionButtonContent, picked by index.
 */
package app.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** Number entry: the phone number the book was bought with, and "Continue". */
@Composable
internal fun ReadyBody(state: AuthUiState, actions: StepActions) {
    // The field starts from the last number sent (actions.phone); rememberSaveable keeps the typed
    // text when the activity is recreated, and the field does not follow later changes to
    // actions.phone.
    var number by rememberSaveable { mutableStateOf(actions.phone) }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            "Sign in with the phone number you paid with.",
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
        Text(
            "በከፈሉበት ስልክ ቁጥር ይግቡ።",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(20.dp))
        // Input keeps only digits, '+' and spaces, cut to 20 characters, so "09-12 345" becomes
        // "0912 345"; submit drops the spaces before sending.
        OutlinedTextField(
            value = number,
            onValueChange = { number = it.filter { c -> c.isDigit() || c == '+' || c == ' ' }.take(20) },
            label = { Text("Phone number") },
            placeholder = { Text("09…") },
            singleLine = true,
            enabled = !state.busy,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { actions.submit(number) }),
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(Modifier.height(16.dp))
        // The button needs a number that is not blank and no request in flight.
        Button(
            onClick = { actions.submit(number) },
            enabled = !state.busy && number.isNotBlank(),
            modifier = Modifier.fillMaxWidth(),
        ) { ActionButtonContent(1) }
    }
}

/** Waiting for the phone already reading on this number to tap Allow; [ApprovalPollTask] polls. */
@Composable
internal fun WaitingForOtherPhoneBody(step: WaitingForOtherPhoneStep, actions: StepActions) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            "Check your other phone",
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(12.dp))
        // The list of phones to ask is joined into one phrase, so ["A", "B"] reads "A or B"; an
        // empty list falls back to the generic wording.
        val where = if (step.ask.isEmpty()) "the phone already reading" else step.ask.joinToString(" or ")
        Text(
            "${step.phone} is already reading on another phone. Open the app on $where and tap Allow.",
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
        Text(
            "በሌላኛው ስልክዎ መተግበሪያውን ከፍተው «ፍቀድ» የሚለውን ይንኩ።",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(20.dp))
        Text(
            "Waiting for an answer…",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.height(12.dp))
        // Going back cancels the running approval poll and returns to an empty number entry.
        OutlinedButton(onClick = actions::reset) { ActionButtonContent(2) }
    }
}

/**
 * A step that ends the attempt: [title], [body] and its Amharic line [amharic], then the buttons
 * that fit the current step.
 */
@Composable
internal fun MessageBody(title: String, body: String, amharic: String, actions: StepActions) {
    // The step and busy flag come from the view model's current state, not from a parameter, so
    // the buttons always match the step being shown.
    val step = actions.state.value.step
    val busy = actions.state.value.busy
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(title, style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
        Text(body, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
        Text(
            amharic,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(12.dp))
        // NotOwnedStep offers getBook and reset, AlreadyOnTwoPhonesStep only reset, and every
        // other step offers retry, reset and getBook. Retry sends the last number again, or resets
        // when no number has been sent.
        when (step) {
            is NotOwnedStep -> {
                Button(onClick = actions::getBook, enabled = !busy) { ActionButtonContent(4) }
                OutlinedButton(onClick = actions::reset, enabled = !busy) { ActionButtonContent(2) }
            }
            AlreadyOnTwoPhonesStep ->
                OutlinedButton(onClick = actions::reset, enabled = !busy) { ActionButtonContent(2) }
            else -> {
                Button(onClick = actions::retry, enabled = !busy) { ActionButtonContent(3) }
                OutlinedButton(onClick = actions::reset, enabled = !busy) { ActionButtonContent(2) }
                TextButton(onClick = actions::getBook, enabled = !busy) { ActionButtonContent(0) }
            }
        }
    }
}
