// Stands in for androidx.security.crypto.EncryptedSharedPreferences' constructor, which the
// library keeps package-private.
package secure

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import com.google.crypto.tink.Aead
import com.google.crypto.tink.DeterministicAead

/** Encrypted preferences over [prefs]: names by [daead], values by [aead]. */
fun SharedPrefs(prefs: SharedPreferences, aead: Aead, daead: DeterministicAead): EncryptedSharedPreferences =
    EncryptedSharedPreferences::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, SharedPreferences::class.java, Aead::class.java, DeterministicAead::class.java,
    ).apply { isAccessible = true }.newInstance("cydator_secure", "_androidx_security_master_key_", prefs, aead, daead)
