package app.content

import android.content.Context
import android.graphics.Bitmap
import app.api.ApiClient
import app.auth.ChapterCache
import app.auth.ChunkFetchLambda
import app.auth.SessionContext
import app.auth.downloadChunks as downloadEditionChunks
import app.auth.loadChapter as loadEditionChapter
import app.auth.loadCover as loadEditionCover
import app.auth.loadManifest as loadEditionManifest
import app.auth.updateManifest as updateEditionManifest
import app.security.CydatorUtils
import com.cydator.reader.data.model.Chapter
import com.cydator.reader.data.model.Manifest
import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The book's content: manifests (memory, then `files/content/<edition>/manifest.json`, then the
 * server), encrypted chunks stored as `<id>.bin` beside it, and the last decrypted chapters. The
 * member bodies are the functions in app/auth (loadManifest, updateManifest, loadChapter,
 * downloadChunks, loadCover).
 */
class ContentRepository(
    val app: Context,
    @JvmField val api: ApiClient,
    @JvmField val authClient: SessionContext,
    @JvmField val utils: CydatorUtils,
) {
    /** Decrypted chapters by "<edition>/<id>", the three last used. */
    val chapterCache: MutableMap<String, Chapter> = Collections.synchronizedMap(ChapterCache(4, 0.75f, true))

    /** Parsed manifests by edition. */
    val manifests: MutableMap<String, Manifest> = ConcurrentHashMap()

    /** The folder of [edition]'s downloaded files (not created here). */
    fun editionDir(edition: String): File = File(contentRoot(app), edition)

    /**
     * The encrypted bytes of chunk [chunkId]: the stored `<id>.bin` when present, otherwise
     * downloaded with the session's token and stored (written whole, then renamed).
     */
    suspend fun fetchChunk(edition: String, chunkId: String): ByteArray = withContext(Dispatchers.IO) {
        // Runs wholly on the IO dispatcher, so file reads and the download stay off the caller's
        // thread. chunkId is used as a file name as it stands.
        val file = File(editionDir(edition), "$chunkId.bin")
        // A stored chunk is returned without any network call, so each chunk is downloaded at most
        // once while its file exists.
        if (file.isFile) return@withContext file.readBytes()
        // The lambda's result is cast to ByteArray; any other type throws ClassCastException.
        val bytes = authClient.runInBackground(ChunkFetchLambda(this@ContentRepository, edition, chunkId, 0)) as ByteArray
        // The result of mkdirs is not checked. If the folder still does not exist, the write below
        // throws.
        file.parentFile?.mkdirs()
        // Writing a .part file first and then renaming it means an interrupted write never leaves
        // a partial <id>.bin that the isFile check above would accept.
        val part = File(file.parentFile, "$chunkId.bin.part")
        part.writeBytes(bytes)
        // If the rename fails, the .part file is removed and the bytes are still returned. The
        // caller gets the chunk even when it is not stored, and a later call downloads it again.
        if (!part.renameTo(file)) part.delete()
        bytes
    }

    /** The English manifest (see [app.auth.loadManifest]). */
    suspend fun loadManifest(): Manifest = loadEditionManifest(this, false)

    /**
     * Fetches the manifest again; true when the content's revision changed and stored files were
     * dropped (see [app.auth.updateManifest]).
     */
    suspend fun refresh(): Boolean = updateEditionManifest(this)

    /** Chapter [id], decrypted and parsed (see [app.auth.loadChapter]). */
    suspend fun loadChapter(id: String): Chapter = loadEditionChapter(this, id)

    /** The image of chunk [chunkId], or null when it is no image (see [app.auth.loadCover]). */
    suspend fun loadCover(chunkId: String): Bitmap? = loadEditionCover(this, chunkId)

    /**
     * Downloads every chunk not stored yet for reading offline, reporting (done, total) after each
     * (see [app.auth.downloadChunks]).
     */
    suspend fun downloadChunks(progress: (Int, Int) -> Unit) = downloadEditionChunks(this, progress)

    /**
     * loadFile reads a null edition as "en" and throws IllegalArgumentException for a null chunk
     * id.
     */
    companion object {
        /** The folder holding every edition's downloaded files. */
        @JvmStatic
        fun contentRoot(context: Context): File = File(context.filesDir, "content")

        /** The chunk fetch as the Java continuation re-enters it; a null edition is "en". */
        @JvmStatic
        suspend fun loadFile(repository: ContentRepository, edition: String?, chunkId: String?): ByteArray =
            repository.fetchChunk(edition ?: "en", requireNotNull(chunkId) { "no chunk id" })
    }
}
