package app.reader.layout

import com.cydator.reader.CydaTorApp
import edits.PreferenceSetter
import app.payment.FontFamilyKind

/**
 * Writes Sans to setter key 6, replacing whichever family was stored there.
 */
suspend fun SetSansFont(
    app: CydaTorApp,
) {
    app.prefs.editPreferences(
        transform = PreferenceSetter(6, FontFamilyKind.SANS),
    )
}
