/*
 * Deletes the account through the session, reporting failure and completion through two Compose
 * state holders.
 */
package app.settings

import androidx.compose.runtime.MutableState
import com.cydator.reader.CydaTorApp

internal suspend fun deleteAccount(
    app: CydaTorApp,
    errorMessage: MutableState<String?>,
    loading: MutableState<Boolean>,
) {
    val result = runCatching { app.session.deleteAccount() }
    if (result.isFailure) {
        errorMessage.value = "Couldn't delete the account. Try again with a connection."
    }
    // Runs after success or failure alike.
    loading.value = false
}
