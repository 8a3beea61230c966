/*
 * Writes the sans font family to setter key 6, which SetGaramondFont also writes.
 */
package app.reader.layout

import com.cydator.reader.CydaTorApp
import app.util.LambdaDispatch
import app.payment.FontFamilyKind

suspend fun SetSansFont(
    app: CydaTorApp,
) {
    app.prefs.editPreferences(
        transform = LambdaDispatch(6, FontFamilyKind.SANS),
    )
}
