package app.reader.layout

import com.cydator.reader.CydaTorApp
import app.payment.PreferenceRangeSetter

/**
 * Same as SetReadingScale apart from selector 1 passed to the range setter.
 */
suspend fun SetReadingScaleDefault(
    app: CydaTorApp,
    scale: Float,
) {
    app.prefs.editPreferences(
        transform = PreferenceRangeSetter(scale, 1),
    )
}
