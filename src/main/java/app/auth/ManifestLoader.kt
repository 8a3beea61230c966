/*
 * Resolves the English manifest from memory, then the stored manifest.json, then the network, and
 * forceRefresh skips the first two. Whatever is parsed is kept in client.manifests.
 */
package app.auth

import app.api.ApiException
import app.api.NetworkException
import app.content.ContentRepository
import com.cydator.reader.data.model.ContentParser
import com.cydator.reader.data.model.Manifest
import java.io.File

suspend fun loadManifest(client: ContentRepository, forceRefresh: Boolean): Manifest {
    (client.manifests as MutableMap<String, Manifest>)["en"]?.let { if (!forceRefresh) return it }

    val editionDir = client.editionDir("en")
    val mFile = File(editionDir, "manifest.json")

    if (!forceRefresh && mFile.exists()) {
        val m = ContentParser.manifest(mFile.readBytes())
        (client.manifests as MutableMap<String, Manifest>)["en"] = m
        return m
    }

    // A downloaded manifest overwrites the file. On a network or API error the stored file is read
    // instead, and the error is rethrown only when no file exists.
    try {
        val raw = client.authClient.runInBackground(ManifestFetchFunction(client, 0))
        mFile.parentFile?.mkdirs()
        mFile.writeBytes(raw)
    } catch (e: NetworkException) {
        // Offline: the stored file is used when there is one.
        if (!mFile.exists()) throw e
    } catch (e: ApiException) {
        if (!mFile.exists()) throw e
    }

    val m = ContentParser.manifest(mFile.readBytes())
    (client.manifests as MutableMap<String, Manifest>)["en"] = m
    return m
}
