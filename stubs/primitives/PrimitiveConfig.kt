// Stands in for the wrapper that DeterministicAeadConfig registers: DeterministicAeadWrapper.
package primitives

import com.google.crypto.tink.daead.DeterministicAeadWrapper

object PrimitiveConfig {
    @JvmField
    val config: Class<*> = DeterministicAeadWrapper::class.java
}
