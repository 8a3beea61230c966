package app.reader.layout

import com.cydator.reader.CydaTorApp
import app.util.LambdaDispatch
import app.payment.ReadingTheme

/**
 * Stores theme under the setter key 7 in the app preferences; suspends until the edit is
 * applied.
 */
suspend fun SetTheme(
    app: CydaTorApp,
    theme: ReadingTheme,
) {
    // Called from a theme chip with one of the ReadingTheme entries.
    app.prefs.editPreferences(
        transform = LambdaDispatch(7, theme),
    )
}
