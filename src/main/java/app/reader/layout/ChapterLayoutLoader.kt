package app.reader.layout

import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.text.TextMeasurer
import app.auth.loadChapter
import com.cydator.reader.CydaTorApp
import com.cydator.reader.data.model.Chapter
import com.cydator.reader.data.model.TocEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Loads one chapter's content and lays it out, publishing the result only if the reader is still
 * on the page that asked for it.
 */
internal class ChapterLayoutLoader(
    private val mutableMap: SnapshotStateMap<String, Chapter>,
    private val tocEntry: TocEntry,
    private val mutex: Mutex,
    private val pageIndex: Int,
    private val mutableMap2: SnapshotStateMap<Int, PageLocator>,
    private val cacheIndex: Int,
    private val app: CydaTorApp,
    private val pagerState: MutableIntState,
    private val settings: TextMeasurer,
    private val layoutConfigRef: PageSpec
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cached content is reused; a failed load is swallowed and ends the job without a layout.
        val chapter = mutableMap[tocEntry.id]
            ?: runCatching {
                withContext(Dispatchers.IO) { loadChapter(app.content, tocEntry.id) }
            }.getOrNull()
            ?: return
        // Cached even if layout is later skipped, so a revisit need not reload.
        mutableMap[tocEntry.id] = chapter

        // The mutex serialises layout work, so two jobs never build the same chapter together.
        val layout = mutex.withLock {
            // Skips layout if the reader has moved to another page or another job already stored
            // this chapter.
            if (pageIndex != pagerState.intValue || mutableMap2.containsKey(cacheIndex)) {
                null
            } else {
                withContext(Dispatchers.Default) {
                    runCatching {
                        ChapterPaginator(settings, layoutConfigRef).paginate(cacheIndex, tocEntry, chapter)
                    }
                }.onFailure {
                    Log.e("BookScreen", "could not lay out " + tocEntry.id, it)
                }.getOrNull()
            }
        }
        // Checked again after the lock, since the page can change during layout.
        if (layout != null && pageIndex == pagerState.intValue) {
            mutableMap2[cacheIndex] = layout
        }
    }
}
