// Stands in for com.google.crypto.tink.daead.DeterministicAeadConfig (reading it initialises it).
package primitives

import com.google.crypto.tink.daead.DeterministicAeadConfig

object RegistryConfig {
    @JvmStatic
    val flag: String get() = DeterministicAeadConfig.AES_SIV_TYPE_URL
}
