/*
 * Builds the starting Anchor from the saved position, read as a colon-separated id and two
 * numbers, and falls back to chapter 0 when the read fails or the id is unknown.
 */
package app.reader.layout

import androidx.compose.runtime.MutableState
import com.cydator.reader.CydaTorApp
import com.cydator.reader.data.model.Manifest
import com.cydator.reader.data.model.TocEntry
import kotlinx.coroutines.flow.first

/** Restores the saved reading position once the manifest is loaded. */
suspend fun parseSavedPosition(
    positionState: MutableState<Anchor?>,
    manifestState: MutableState<Manifest?>,
    app: CydaTorApp,
    tocEntries: List<TocEntry>,
) {
    // Runs only before a position exists and after the manifest loads.
    if (positionState.value != null || manifestState.value == null) return
    val parts = runCatching { app.prefs.savedPosition.first() }.getOrNull()?.split(":")
    val chapter = parts?.getOrNull(0)?.let { id -> tocEntries.indexOfFirst { it.id == id }.takeIf { it >= 0 } }
    positionState.value = if (parts == null || chapter == null) {
        Anchor(0, -1, 0, null)
    } else {
        // For example "c2:12:40", with c2 at index 1, gives Anchor(1, 12, 40, null), while a
        // missing or non-numeric field becomes -1 or 0.
        Anchor(chapter, parts.getOrNull(1)?.toIntOrNull() ?: -1, parts.getOrNull(2)?.toIntOrNull() ?: 0, null)
    }
}
