// Stands in for com.google.crypto.tink.DeterministicAead.
package keys

typealias DeterministicCipher = com.google.crypto.tink.DeterministicAead
