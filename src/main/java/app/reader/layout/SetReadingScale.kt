package app.reader.layout

import com.cydator.reader.CydaTorApp
import app.payment.PreferenceRangeSetter

/**
 * Same scale setter as SetLineSpacing, but with selector 0 rather than 1.
 */
suspend fun SetReadingScale(
    app: CydaTorApp,
    scale: Float,
) {
    app.prefs.editPreferences(
        transform = PreferenceRangeSetter(scale, 0),
    )
}
