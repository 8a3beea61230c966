package app.authui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import app.account.AuthScreen
import app.account.AuthUiState
import app.account.StepActions
import app.account.WaitingForOtherPhoneBody
import app.account.WaitingForOtherPhoneStep
import app.auth.SessionContext

/**
 * Entry points of the sign-in screen for the app's restart lambdas (ActionLambda kind 1,
 * ScreenLambda kinds 2 and 3).
 */
object AuthComposables {
    /**
     * The whole sign-in screen for [session]: [phone], when given, fills the number field;
     * [onContinue] is "Just looking" and the way to the purchase flow (none hides the button).
     */
    @JvmStatic
    @Composable
    fun showSignIn(session: SessionContext, phone: String?, onContinue: (() -> Any?)?) {
        // The key ties one StepActions to the ViewModel store, so the state and a running poll
        // survive recomposition and configuration changes. The factory runs only on first
        // creation, so a later session is never passed in.
        val actions = viewModel(key = "sign-in") { StepActions(session) }
        // Each visit starts at the number entry (prefilled with [phone] when given), unless a
        // request is still in flight or waiting for the other phone.
        remember(actions) {
            // A blank or missing phone keeps the number that was last sent.
            if (!phone.isNullOrBlank()) actions.phone = phone
            val now = actions.state.value
            // Runs once per StepActions, not on every recomposition, so typing and later steps are
            // not undone.
            if (!now.busy && now.step !is WaitingForOtherPhoneStep) actions.state.value = AuthUiState()
        }
        // Runs after every successful composition, so getBook always calls the latest onContinue.
        SideEffect { actions.onGetBook = onContinue }
        Scaffold { padding ->
            AuthScreen(actions.state.value, padding, actions, onContinue?.let { go -> { go() } })
        }
    }

    /** The sign-in content for [state], without the scaffold. */
    @JvmStatic
    @Composable
    fun showAuth(state: AuthUiState, actions: StepActions) {
        // A null onGetBook gives AuthScreen a null callback.
        AuthScreen(state, PaddingValues(), actions, actions.onGetBook?.let { go -> { go() } })
    }

    /** The waiting-for-the-other-phone body alone. */
    @JvmStatic
    @Composable
    fun showStep(step: WaitingForOtherPhoneStep, actions: StepActions) {
        WaitingForOtherPhoneBody(step, actions)
    }
}
