package app.settings

import androidx.compose.runtime.MutableState
import app.api.AccountInfo
import com.cydator.reader.CydaTorApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun storageSizeLoader(
    app: CydaTorApp,
    result: MutableState<AccountInfo?>,
    errorMessage: MutableState<String?>,
    cacheSize: MutableState<Long>,
) {
    val outcome = runCatching { app.session.fetchAccount() }
    outcome.onSuccess { result.value = it }
    // A failed fetch leaves result untouched, so an earlier account value still shows beside the
    // message.
    if (outcome.exceptionOrNull() != null) {
        errorMessage.value = "Couldn't reach the server. Showing what's stored on this phone."
    }
    cacheSize.value = downloadsSize(app)
}

/**
 * Bytes of the book's downloads on this phone: every file under the "en" directory, nested ones
 * included; a missing directory gives 0.
 */
internal suspend fun downloadsSize(app: CydaTorApp): Long = withContext(Dispatchers.IO) {
    app.content.editionDir("en").walkTopDown().filter { it.isFile }.sumOf { it.length() }
}
