/*
 * Runs the session's cache clearing on the IO dispatcher and suspends until it finishes.
 */
package app.settings

import com.cydator.reader.CydaTorApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun clearCache(app: CydaTorApp) {
    val session = app.session
    withContext(Dispatchers.IO) { session.clearCache() }
}
