package app.reader.layout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.cydator.reader.CydaTorApp

suspend fun loadPageFlow(
    scrollState: w.d_2,
    pageMatches: V.w_2<Int, PageLayout>,
    pageHeights: State<IntArray>,
    matchState: MutableState<PageAnchor?>,
    items: List<Any>,
    query: b3.e_2,
    settings: L.g0_2,
    pageOffsets: V.w_2<Int, Int>,
    textIndex: f3.a_2,
    app: CydaTorApp,
    layoutCache: F0.I_2,
    density: PageSpec,
) {
    // Scroll positions are read as a snapshot flow so each change reaches the collector, which
    // keeps the page index and match state in step.
    val flow = Z2.Q_2.h(snapshotFlow { scrollState.j() })
    val collector = PageIndexSyncState(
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
    flow.e(collector)
}
