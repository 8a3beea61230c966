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
    scrollState: PagerState,
    pageMatches: SnapshotStateMap<Int, PageLocator>,
    pageHeights: State<IntArray>,
    matchState: MutableState<PageAnchor?>,
    items: List<TocEntry>,
    query: CoroutineScope,
    settings: MutableIntState,
    pageOffsets: SnapshotStateMap<String, Chapter>,
    textIndex: Mutex,
    app: CydaTorApp,
    layoutCache: TextMeasurer,
    density: PageSpec,
) {
    // Scroll positions are read as a snapshot flow so each change reaches the collector, which
    // keeps the page index and match state in step.
    val flow = snapshotFlow { scrollState.currentPage }.distinctUntilChanged()
    val collector = PageIndexSync(
        pageMatches,
        pageHeights,
        matchState,
        items,
        query,
        settings,
        pageOffsets,
        textIndex,
        app,
        layoutCache,
        density,
    )
    // Collecting suspends for as long as the flow keeps emitting.
    flow.collect(collector)
}
