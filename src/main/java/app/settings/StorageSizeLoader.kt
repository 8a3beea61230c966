package app.settings

import androidx.compose.runtime.MutableState
import app.api.AccountInfo
import com.cydator.reader.CydaTorApp

internal suspend fun storageSizeLoader(
    app: CydaTorApp,
    result: MutableState<AccountInfo?>,
    errorMessage: MutableState<String?>,
    cacheSize: MutableState<Long>,
) {
    val outcome = runCatching { app.getSession().fetchAccount() }
    outcome.onSuccess { result.value = it }
    // A failed fetch leaves result untouched, so an earlier account value still shows beside the
    // message.
    if (outcome.exceptionOrNull() != null) {
        errorMessage.value = "Couldn't reach the server. Showing what's stored on this phone."
    }
    val files = app.getContent().directoryFor("en").listFiles()
    // Sums only the direct children of the "en" directory. listFiles returns null if the directory
    // is missing or unreadable, which gives 0.
    cacheSize.value = files?.sumOf { it.length() } ?: 0L
}
