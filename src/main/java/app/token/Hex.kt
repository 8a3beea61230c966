package app.token

/**
 * Hex text to bytes, for the content keys the server hands out hex-encoded.
 */
object Hex {
    /** Decodes [hex] (upper or lower case, even length); throws [IllegalArgumentException] otherwise. */
    @JvmStatic
    fun decode(hex: String): ByteArray {
        // Surrounding whitespace is dropped before the length check, so " ab\n" decodes to the
        // single byte 0xAB. An empty string gives an empty array.
        val text = hex.trim()
        require(text.length % 2 == 0) { "odd hex length ${text.length}" }
        return ByteArray(text.length / 2) { i ->
            val high = Character.digit(text[i * 2], 16)
            val low = Character.digit(text[i * 2 + 1], 16)
            // Character.digit gives -1 for anything that isn't a hex digit, so "0g" fails at
            // offset 0.
            require(high >= 0 && low >= 0) { "not a hex digit at ${i * 2}" }
            ((high shl 4) or low).toByte()
        }
    }
}
