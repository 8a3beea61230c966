/*
 * Builds the sign-in screen from one AuthUiState snapshot in a single centered, scrollable column:
 * a fixed title block, a body chosen by the state's step, then an optional message, a spinner and
 * a continue button. The step bodies come from ReadyBody, WaitingForOtherPhoneBody and
 * MessageBody, which each receive the StepActions so their controls can act. Beyond scroll
 * position this function keeps no state of its own. The caller decides whether the continue button
 * appears by passing onContinue or null.
 */
@file:JvmName("AuthScreen")

package app.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Content of the sign-in screen: title and author, the body for the current
 * [AuthUiState.step], then any message, a progress indicator while busy and
 * the optional continue button.
 */
@Composable
fun AuthScreen(
    state: AuthUiState,
    contentPadding: PaddingValues,
    actions: StepActions,
    onContinue: (() -> Unit)?,
) {
    // contentPadding is applied before verticalScroll, so the insets stay outside the scrolling
    // area, while the 28 and 40 dp padding after it scrolls along with the content.
    Column(
        Modifier
            .fillMaxSize()
            .padding(contentPadding)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 28.dp, vertical = 40.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Half a Knife", style = MaterialTheme.typography.displaySmall, textAlign = TextAlign.Center)
        Spacer(Modifier.height(6.dp))
        Text(
            "Example Author",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.height(40.dp))

        // Binding the step to a local lets each branch use its smart-cast type, such as reading
        // phone from a NotOwnedStep, without reading state.step again.
        when (val step = state.step) {
            is ReadyStep -> ReadyBody(state, actions)
            is WaitingForOtherPhoneStep -> WaitingForOtherPhoneBody(step, actions)
            is DeniedStep -> MessageBody(
                "Not allowed",
                "The phone already reading on this number said no.",
                "ፈቃድ አልተሰጠም።",
                actions,
            )
            is NoAnswerStep -> MessageBody(
                "No answer",
                "Nobody tapped Allow within 30 minutes. Try again with your other phone nearby. Haven't bought the book yet? Tap \"I don't have the book yet\" below.",
                "በ30 ደቂቃ ውስጥ ምላሽ አልተሰጠም። ሌላኛው ስልክዎ አጠገብዎ እያለ እንደገና ይሞክሩ። መጽሐፉን ገና ካልገዙ ከታች ያለውን ቁልፍ ይንኩ።",
                actions,
            )
            is AlreadyOnTwoPhonesStep -> MessageBody(
                "Already on two phones",
                "This number is already reading on two phones, which is the most one copy allows. If one of them is not yours, or is lost, please get in touch and we will free it.",
                "ይህ ቁጥር በሁለት ስልኮች ላይ እየተነበበ ነው፤ ይህም አንድ ቅጂ የሚፈቅደው ከፍተኛው ነው።",
                actions,
            )
            is NotOwnedStep -> MessageBody(
                "No book on this number",
                "${step.phone} hasn't bought the book yet — or the payment is still being checked.",
                "ይህ ቁጥር መጽሐፉን ገና አልገዛም።",
                actions,
            )
        }

        // The null check lets message pass to Text as a String, since it is a val of a data class
        // in this module.
        if (state.message != null) {
            Spacer(Modifier.height(20.dp))
            Text(
                text = state.message,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
            )
        }

        // The spinner is added below the step body rather than replacing it, so the body stays
        // visible while work runs.
        if (state.busy) {
            Spacer(Modifier.height(24.dp))
            CircularProgressIndicator()
        }

        // Disabled while a request is in flight.
        onContinue?.let { onClick ->
            Spacer(Modifier.height(24.dp))
            // When busy the button stays in the column but is disabled, so the row is never
            // removed while a request runs.
            TextButton(
                onClick = onClick,
                enabled = !state.busy,
            ) {
                Text("Just looking", style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
