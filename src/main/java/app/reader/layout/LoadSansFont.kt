package app.reader.layout

import com.cydator.reader.CydaTorApp
import edits.PreferenceSetter
import app.payment.FontFamilyKind

/**
 * Writes Sans to setter key 6, replacing whichever family was stored there.
 */
suspend fun LoadSansFont(
    gestureActions: CydaTorApp,
) {
    gestureActions.prefs.editPreferences(
        transform = PreferenceSetter(6, FontFamilyKind.SANS),
    )
}
