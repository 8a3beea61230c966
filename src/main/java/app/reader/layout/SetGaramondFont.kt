package app.reader.layout

import com.cydator.reader.CydaTorApp
import app.util.LambdaDispatch
import app.payment.FontFamilyKind

/**
 * Writes Garamond to setter key 6, the same key SetSansFont uses, so the two overwrite each
 * other.
 */
suspend fun SetGaramondFont(
    app: CydaTorApp,
) {
    // Called from the Garamond chip in ReadingOptions; selector 6 is shared with SetSansFont.
    app.prefs.editPreferences(
        transform = LambdaDispatch(6, FontFamilyKind.GARAMOND),
    )
}
