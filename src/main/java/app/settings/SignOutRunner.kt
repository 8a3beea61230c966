/*
 * Signs out through the session, setting an error message if that throws and clearing the loading
 * flag either way.
 */
package app.settings

import androidx.compose.runtime.MutableState
import com.cydator.reader.CydaTorApp

internal suspend fun signOut(
    app: CydaTorApp,
    errorMessage: MutableState<String?>,
    loading: MutableState<Boolean>,
) {
    val result = runCatching { app.session.signOut() }
    if (result.isFailure) {
        errorMessage.value = "Couldn't do that without a connection."
    }
    loading.value = false
}
