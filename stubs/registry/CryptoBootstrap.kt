// Stands in for com.google.crypto.tink.aead.AeadConfig.register().
package registry

import com.google.crypto.tink.aead.AeadConfig

object CryptoBootstrap {
    @JvmStatic
    fun init() = AeadConfig.register()
}
