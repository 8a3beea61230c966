package app.reader.layout

import com.cydator.reader.CydaTorApp
import app.payment.PreferenceRangeSetter

/**
 * Stores the line spacing: the same as SetReadingScale apart from selector 1 passed to the range
 * setter.
 */
suspend fun SetLineSpacing(
    app: CydaTorApp,
    spacing: Float,
) {
    // ReadingSettings passes values from its 1.0 to 1.6 slider, when a drag ends.
    app.prefs.editPreferences(
        transform = PreferenceRangeSetter(spacing, 1),
    )
}
