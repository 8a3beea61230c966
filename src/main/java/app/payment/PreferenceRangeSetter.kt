package app.payment

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Stores [value] in the reader settings; selector 0 is the text scale, any other the line
 * spacing.
 */
class PreferenceRangeSetter(
    private val value: Float,
    private val selector: Int,
) : (MutablePreferences) -> Any? {
    override fun invoke(prefs: MutablePreferences): Any? {
        // The value is stored as given, with no clamping. Any selector other than 0, negatives
        // included, writes the line spacing.
        prefs[if (selector == 0) AppPreferences.textScaleKey else AppPreferences.lineSpacingKey] = value
        return Unit
    }
}
