package app.payment

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The reader's settings (font, theme, text scale, line spacing) and the saved reading position,
 * kept in a preferences DataStore. They hold nothing secret, so they live outside the encrypted
 * store.
 */
class AppPreferences(context: Context) {
    /**
     * Settings saved earlier are found only under the file name "reader_settings". DataStore
     * allows one active instance per file in a process, so this class must not be created twice at
     * once.
     */
    private val store = PreferenceDataStoreFactory.create {
        context.preferencesDataStoreFile("reader_settings")
    }

    val data: Flow<Preferences> = store.data

    /** "chapterId:block:offset" of the last page shown, or null before the first save. */
    val savedPosition: Flow<String?> = store.data.map { it[positionKey] }

    /** Applies [transform] to the stored settings; suspends until the edit is written. */
    suspend fun editPreferences(transform: (MutablePreferences) -> Any?) {
        // transform runs inside the DataStore transaction, and if it throws, nothing is written.
        store.edit { transform(it) }
    }

    /**
     * These names are what is stored on disk, so renaming a key drops the value saved under its
     * old name.
     */
    companion object {
        val fontKey = stringPreferencesKey("font")
        val themeKey = stringPreferencesKey("theme")
        val textScaleKey = floatPreferencesKey("text_scale")
        val lineSpacingKey = floatPreferencesKey("line_spacing")
        val positionKey = stringPreferencesKey("position")
    }
}
