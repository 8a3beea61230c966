package app.util

import com.cydator.reader.data.model.ContentParser
import com.cydator.reader.data.model.Span
import com.cydator.reader.data.model.spanContent
import kotlinx.serialization.json.JsonBuilder

/**
 * kind picks the mapping; kinds 4 to 6 behave the same, as do 3 and 7.
 */
class ValueMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
0 -> Unit
// The library builds JsonElement's descriptor here with its own internal builder calls.
1 -> run { p1 as SerialDescriptorBuilder; Unit }
// One entry of a JSON object's text: the quoted key, a colon, the value.
2 -> run { val entry = p1 as Map.Entry<*, *>; "\"${entry.key}\":${entry.value}" }
// Gives two lowercase hex digits; a negative byte is shown unsigned, so -1 gives "ff".
3 -> "%02x".format(p1 as Byte)
4 -> Unit.also { (p1 as JsonBuilder).ignoreUnknownKeys = true }
5 -> Unit.also { (p1 as JsonBuilder).ignoreUnknownKeys = true }
6 -> Unit.also { (p1 as JsonBuilder).ignoreUnknownKeys = true }
7 -> "%02x".format(p1 as Byte)
8 -> spanContent(p1 as Span)
9 -> ContentParser.configureJson(p1 as JsonBuilder)
10 -> Unit
11 -> Unit
else -> (p1 as Span.Text).text
    }
}
