// Stands in for okio's internal hex digit decoder (okio.internal decodeHexDigit).
package bufferutil

import okio.ByteString.Companion.decodeHex

/** okio's hex digit decoding under the name the code calls. */
object HexUtils {
    /** The value of hex digit [c]; okio throws for anything else. */
    @JvmStatic
    fun digitValue(c: Char): Int = "0$c".decodeHex()[0].toInt()
}
