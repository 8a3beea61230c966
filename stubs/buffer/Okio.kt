// Stands in for okio.Buffer, okio.ByteString and okio.Path under the names the code gives them.
package buffer

import okio.Buffer
import okio.ByteString
import okio.Path

typealias ByteBufferSink = Buffer

typealias ByteStringValue = ByteString

typealias ResourcePath = Path

/** The last segment of the path (okio's Path.name). */
fun Path.name(): String = name
