// Stands in for com.google.crypto.tink.integration.android.AndroidKeysetManager.Builder.
package keyset

import android.content.Context
import com.google.crypto.tink.KeyTemplate
import com.google.crypto.tink.integration.android.AndroidKeysetManager

/** Builds the keyset stored in [prefFileName] under [keysetName], wrapped by [masterKeyUri]. */
class EncryptedPrefsBuilder {
    var template: KeyTemplate? = null
    var context: Context? = null
    var keysetName: String? = null
    var prefFileName: String? = null
    var masterKeyUri: String? = null

    fun build(): AndroidKeysetManager = AndroidKeysetManager.Builder()
        .withKeyTemplate(template)
        .withSharedPref(context, keysetName, prefFileName)
        .withMasterKeyUri(masterKeyUri)
        .build()
}
