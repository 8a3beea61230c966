package app.reader.layout

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.cydator.reader.CydaTorApp
import com.cydator.reader.data.model.Chapter
import com.cydator.reader.data.model.TocEntry
import androidx.compose.ui.text.TextMeasurer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.sync.Mutex

suspend fun loadPageFlow(
    pager: PagerState,
    pages: SnapshotStateMap<Int, PageLocator>,
    chapterOffsets: State<IntArray>,
    position: MutableState<Anchor?>,
    tocEntries: List<TocEntry>,
    scope: CoroutineScope,
    layoutCounter: MutableIntState,
    chapters: SnapshotStateMap<String, Chapter>,
    mutex: Mutex,
    app: CydaTorApp,
    measurer: TextMeasurer,
    layout: PageSpec,
) {
    // The current page is read as a snapshot flow so each change reaches the collector, which
    // keeps the reading position in step and prefetches the chapters around it.
    val flow = snapshotFlow { pager.currentPage }.distinctUntilChanged()
    val collector = PageIndexSync(
        pages,
        chapterOffsets,
        position,
        tocEntries,
        scope,
        layoutCounter,
        chapters,
        mutex,
        app,
        measurer,
        layout,
    )
    // Collecting suspends for as long as the flow keeps emitting.
    flow.collect(collector)
}
