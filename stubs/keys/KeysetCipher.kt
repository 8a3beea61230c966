// Stands in for com.google.crypto.tink.Aead.
package keys

typealias KeysetCipher = com.google.crypto.tink.Aead
