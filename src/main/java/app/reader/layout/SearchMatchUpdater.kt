package app.reader.layout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.cydator.reader.CydaTorApp
import app.reader.layout.PageLocator as PageLayout
import w.e
import w.j
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

suspend fun updateSearchMatches(
    pageMatches: SnapshotStateMap<Int, PageLayout>,
    scrollState: PagerState,
    matchState: MutableState<PageAnchor?>,
    items: List<Any>,
    query: CoroutineScope,
    settings: MutableIntState,
    pageOffsets: SnapshotStateMap<Int, Int>,
    textIndex: Mutex,
    app: CydaTorApp,
    pageLayout: TextMeasurer,
    density: PageSpec,
    pageHeights: State<IntArray>,
) {
    // Nothing to do without a pending anchor; the target page is prefetched before its layout is
    // looked up.
    val anchor = matchState.value ?: return
    prefetchPage(
        items,
        pageMatches,
        query,
        settings,
        pageOffsets,
        textIndex,
        app,
        pageLayout,
        density,
        anchor.page,
    )
    val page = anchor.page
    // If the page layout is not ready yet, the anchor is left in place so a later call can resolve
    // it.
    val layout = pageMatches[page] ?: return
    val highlightText = anchor.text
    if (highlightText != null) {
        // Matching ignores case; a marker that matches exactly anchors to line 0, a matching text
        // row anchors to that row's line.
        val targetLower = highlightText.lowercase()
        var pageAnchor: PageAnchor? = null
        var matchIndex = 0
        val iterator = layout.items.iterator()
        while (iterator.hasNext()) {
            val element = iterator.next()
            var matched = false
            val markers = (layout.markers.getOrNull(matchIndex) as String?)?.lowercase()
            if (markers == targetLower) {
                matched = true
            } else {
                val textItem = element as? TextItem
                if (textItem != null) {
                    val candidate = textItem.rows.firstOrNull { pageRow -> pageRow.second.lowercase() == targetLower }
                    if (candidate != null) {
                        pageAnchor = PageAnchor(
                            layout.stride,
                            matchIndex,
                            candidate.first,
                            null,
                        )
                        break
                    }
                }
            }
            if (matched) {
                pageAnchor = PageAnchor(
                    layout.stride,
                    matchIndex,
                    0,
                    null,
                )
                break
            }
            matchIndex++
        }
        // With no match on the page, the original anchor is kept but its text is dropped, so the
        // next call scrolls instead of searching again.
        if (pageAnchor == null) {
            pageAnchor = PageAnchor(
                page,
                anchor.index,
                anchor.line,
                null,
            )
        }
        matchState.value = pageAnchor
        return
    }
    val pageTop = pageHeights.value.getOrNull(page)
    // Scroll target is the page's top plus the anchor's offset within the page; an unknown page
    // height gives 0.
    val absolute = if (pageTop != null) {
        pageTop + (pageMatches[page]?.let { matchedLayout -> matchedLayout.offsetOf(anchor) } ?: 0)
    } else {
        0
    }
    // Scrolls only when the position differs and the scroll state check returns false, avoiding
    // repeated scroll requests.
    if (scrollState.j() != absolute && !scrollState.j.e()) {
        scrollState.scrollToPage(absolute)
    }
}
