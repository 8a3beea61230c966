// Stands in for com.google.crypto.tink.KeyTemplates.
package keys

import com.google.crypto.tink.KeyTemplate

object KeyTemplates {
    @JvmStatic
    fun get(name: String): KeyTemplate = com.google.crypto.tink.KeyTemplates.get(name)
}
