/*
 * Fetches and decrypts one English chunk and decodes it as a bitmap, which is null if undecodable.
 */
package app.auth

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.content.ContentRepository

suspend fun loadCover(client: ContentRepository, startId: String): Bitmap? {
    val raw = client.fetchChunk("en", startId)
    val plain = client.utils.decryptChunk("en", startId, raw)
    return BitmapFactory.decodeByteArray(plain, 0, plain.size)
}
