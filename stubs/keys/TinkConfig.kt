// Stands in for Tink's registration calls inside DeterministicAeadConfig.register():
// the primitive wrapper's register() and the key manager's register(newKeyAllowed).
package keys

import registry.PrimitiveRegistration

object TinkConfig {
    /** Registers the primitive wrapper class [config] (its static register()). */
    @JvmStatic
    fun registerConfig(config: Class<*>) {
        config.getMethod("register").invoke(null)
    }

    /** Registers the key manager of [registration], allowing new keys when [newKeyAllowed]. */
    @JvmStatic
    fun registerKeyManager(registration: PrimitiveRegistration, newKeyAllowed: Boolean) {
        registration.manager.getMethod("register", Boolean::class.javaPrimitiveType).invoke(null, newKeyAllowed)
    }
}
