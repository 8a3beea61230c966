package app.reader.layout

import com.cydator.reader.CydaTorApp
import edits.PreferenceSetter
import settings.PreferenceChoice

/**
 * Stores theme under the setter key 7 in the app preferences; suspends until the edit is
 * applied.
 */
suspend fun SetTheme(
    app: CydaTorApp,
    theme: PreferenceChoice,
) {
    app.prefs.editPreferences(
        transform = PreferenceSetter(7, theme),
    )
}
