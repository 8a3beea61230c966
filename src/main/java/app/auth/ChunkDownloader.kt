/*
 * Fetches every manifest chunk whose .bin file is missing from the English edition directory.
 */
package app.auth

import app.content.ContentRepository
import java.io.File

suspend fun downloadChunks(client: ContentRepository, progressCallback: (Int, Int) -> Unit) {
    val m = client.loadManifest()

    // The progress total counts only missing chunks, so with none missing the callback never runs.
    val missing = m.chunks.filter { !File(client.editionDir("en"), "${it.id}.bin").exists() }
    var done = 0

    for (chunk in missing) {
        // a failed chunk is skipped; progress is still reported
        runCatching { client.fetchChunk("en", chunk.id) }
        done++
        progressCallback.invoke(done, missing.size)
    }
}
