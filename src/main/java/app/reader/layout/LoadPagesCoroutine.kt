package app.reader.layout

import com.cydator.reader.CydaTorApp
import edits.PreferenceSetter
import settings.PreferenceChoice

/**
 * Stores scaleStep under the setter key 7 in the app preferences; suspends until the edit is
 * applied.
 */
suspend fun LoadPagesCoroutine(
    gestureActions: CydaTorApp,
    scaleStep: PreferenceChoice,
) {
    gestureActions.prefs.editPreferences(
        transform = PreferenceSetter(7, scaleStep),
    )
}
