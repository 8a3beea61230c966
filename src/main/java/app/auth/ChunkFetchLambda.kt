package app.auth

import androidx.compose.runtime.MutableIntState
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.State
import app.api.ApiClient
import app.content.ContentRepository
import app.reader.layout.ReaderPageContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One callback class shared by three call sites; [kind] selects which body runs
 * and how the captured values are read.
 */
class ChunkFetchLambda(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Kind 0 reads primary as the repository, secondary as the edition and tertiary as the
            // chunk id.
            0 -> {
                // arg is the access token; downloads the raw bytes of one chunk
                val token = arg as String
                val api = (primary as ContentRepository).api
                val edition = secondary as String
                val chunkId = tertiary as String
                // The response is closed by use once its bytes are read, even when reading throws.
                return api.send("GET", "/content/$edition/$chunkId", null, token).use { ApiClient.readBytes(it) }
            }
            1 -> {
                // Kind 1 closes the drawer, then hands the index to tertiary, which sets the anchor
                // to that chapter's start.
                val index = arg as Int
                (primary as CoroutineScope).launch { (secondary as DrawerState).close() }
                @Suppress("UNCHECKED_CAST")
                (tertiary as (Int) -> Unit)(index)
                return Unit
            }
            else -> {
                // Kind 2 builds a key such as "s:3:120", or "s:3:loading" while chapter 3 is
                // absent from the map.
                val index = arg as Int
                @Suppress("UNCHECKED_CAST")
                val located = ReaderPageContent.locateInChapter(secondary as State<IntArray>, index)
                val chapterIndex = located.first
                val offset = located.second
                // Only key presence counts; a mapped null value still reads as loaded.
                val loaded = (primary as Map<*, *>).containsKey(chapterIndex)
                val state = tertiary as MutableIntState
                return if (loaded) "${state.intValue}:$chapterIndex:$offset"
                else "${state.intValue}:$chapterIndex:loading"
            }
        }
    }
}
