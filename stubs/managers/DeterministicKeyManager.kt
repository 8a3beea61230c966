// Stands in for com.google.crypto.tink.daead.AesSivKeyManager.
package managers

typealias DeterministicKeyManager = com.google.crypto.tink.daead.AesSivKeyManager
