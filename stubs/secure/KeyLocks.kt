// Stands in for androidx.security.crypto.MasterKeys' key-generation lock.
package secure

object KeyLocks {
    @JvmField
    val lock = Any()
}
