/*
 * Downloads the English manifest and compares its revision with the stored one. True means an
 * existing manifest was replaced by a new revision. Fetch or parse failures leave everything as is
 * and return false.
 */
package app.auth

import app.content.ContentRepository
import com.cydator.reader.data.model.ContentParser
import com.cydator.reader.data.model.Manifest
import java.io.File

suspend fun updateManifest(client: ContentRepository): Boolean {
    val mFile = File(client.editionDir("en"), "manifest.json")
    // An unreadable stored file is treated like a missing one.
    val oldManifest = if (mFile.exists()) runCatching { ContentParser.manifest(mFile.readBytes()) }.getOrNull() else null

    val raw: ByteArray
    try {
        raw = client.authClient.runInBackground(ManifestFetchFunction(client, 1))
    } catch (e: Exception) {
        // fetch failed — keep the stored manifest
        return false
    }

    val newManifest = runCatching { ContentParser.manifest(raw) }.getOrNull() ?: return false
    val changed = oldManifest == null || oldManifest.revision != newManifest.revision

    // A first download with no readable old manifest counts as changed, but deletes nothing and
    // returns false.
    if (changed && oldManifest != null) {
        // new content revision: drop the stored edition files and the cached chapters
        client.editionDir("en").listFiles()?.forEach { it.delete() }
        client.chapterCache.keys.filter { it.startsWith("en/") }.forEach { client.chapterCache.remove(it) }
    }

    mFile.parentFile?.mkdirs()
    mFile.writeBytes(raw)
    (client.manifests as MutableMap<String, Manifest>)["en"] = newManifest
    return changed && oldManifest != null
}
