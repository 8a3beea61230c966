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
 * Loads one chapter's content and lays it out, publishing the result only if the layout counter
 * still holds [layoutCount], the value it had when the job was launched.
 */
internal class ChapterLayoutLoader(
    private val chapters: SnapshotStateMap<String, Chapter>,
    private val entry: TocEntry,
    private val mutex: Mutex,
    private val layoutCount: Int,
    private val pages: SnapshotStateMap<Int, PageLocator>,
    private val chapterIndex: Int,
    private val app: CydaTorApp,
    private val layoutCounter: MutableIntState,
    private val measurer: TextMeasurer,
    private val spec: PageSpec
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cached content is reused; a failed load is swallowed and ends the job without a layout.
        val chapter = chapters[entry.id]
            ?: runCatching {
                withContext(Dispatchers.IO) { loadChapter(app.content, entry.id) }
            }.getOrNull()
            ?: return
        // Cached even if layout is later skipped, so a revisit need not reload.
        chapters[entry.id] = chapter

        // The mutex serialises layout work, so two jobs never build the same chapter together.
        val layout = mutex.withLock {
            // Skips layout if a relayout has started since the launch or another job already stored
            // this chapter.
            if (layoutCount != layoutCounter.intValue || pages.containsKey(chapterIndex)) {
                null
            } else {
                withContext(Dispatchers.Default) {
                    runCatching {
                        ChapterPaginator(measurer, spec).paginate(chapterIndex, entry, chapter)
                    }
                }.onFailure {
                    Log.e("BookScreen", "could not lay out " + entry.id, it)
                }.getOrNull()
            }
        }
        // Checked again after the lock, since a relayout can start during layout.
        if (layout != null && layoutCount == layoutCounter.intValue) {
            pages[chapterIndex] = layout
        }
    }
}
