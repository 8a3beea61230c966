/*
 * Returns an English chapter from the chapter cache, or fetches, decrypts and parses it first.
 */
package app.auth

import app.content.ContentRepository
import com.cydator.reader.data.model.Chapter
import com.cydator.reader.data.model.ContentParser

suspend fun loadChapter(client: ContentRepository, chapterId: String): Chapter {
    val key = "en/$chapterId"
    val cached = client.chapterCache[key]
    if (cached != null) return cached

    val raw = client.utils.decryptChunk("en", chapterId, client.fetchChunk("en", chapterId))
    val chapter = ContentParser.chapter(raw)
    // The "en/" key prefix lets updateManifest drop this entry when the revision changes.
    client.chapterCache[key] = chapter
    return chapter
}
