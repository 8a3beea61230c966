// Stands in for okio's internal Buffer.toPath (okio.internal -Path.kt), through the public String.toPath.
package bufferutil

import okio.Buffer
import okio.Path
import okio.Path.Companion.toPath

/** okio's path building from a buffer under the name the code calls. */
object PathFactory {
    /** The path written in [buffer] (read out of it), normalized when [normalize] is true. */
    @JvmStatic
    fun toPath(buffer: Buffer, normalize: Boolean): Path = buffer.readUtf8().toPath(normalize)
}
