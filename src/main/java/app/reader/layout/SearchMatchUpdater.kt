package app.reader.layout

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.text.TextMeasurer
import com.cydator.reader.CydaTorApp
import com.cydator.reader.data.model.Chapter
import com.cydator.reader.data.model.TocEntry
import kotlinx.coroutines.sync.Mutex

/**
 * Turns the pager to a pending go-to position in [matchState]: an anchor still carrying a printed
 * page label (its folio) is first resolved, in its chapter's layout, to the block and character
 * where that page begins; a resolved anchor is then scrolled to. It returns early, leaving the
 * anchor pending, while the chapter is not laid out yet.
 */
suspend fun updateSearchMatches(
    pageMatches: SnapshotStateMap<Int, ChapterPages>,
    scrollState: PagerState,
    matchState: MutableState<PageAnchor?>,
    items: List<TocEntry>,
    query: kotlinx.coroutines.CoroutineScope,
    settings: MutableIntState,
    pageOffsets: SnapshotStateMap<String, Chapter>,
    textIndex: Mutex,
    app: CydaTorApp,
    pageLayout: TextMeasurer,
    density: PageSpec,
    pageHeights: State<IntArray>,
) {
    // Nothing to do without a pending anchor; the target page is prefetched before its layout is
    // looked up.
    val anchor = matchState.value ?: return
    ReaderPageContent.prefetchPage(
        items,
        pageMatches,
        query,
        settings,
        pageOffsets,
        textIndex,
        app,
        pageLayout,
        density,
        anchor.section,
    )
    val page = anchor.section
    // If the page layout is not ready yet, the anchor is left in place so a later call can resolve
    // it.
    val layout = pageMatches[page] ?: return
    val highlightText = anchor.folio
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
                    val candidate = textItem.markers.firstOrNull { pageRow -> pageRow.second.lowercase() == targetLower }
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
                anchor.block,
                anchor.char,
                null,
            )
        }
        matchState.value = pageAnchor
        return
    }
    // The chapter's first pager page plus the page within the chapter that shows the anchor; an
    // unknown chapter start leaves the anchor pending.
    val pageTop = pageHeights.value.getOrNull(page) ?: return
    val absolute = pageTop + layout.findPage(anchor)
    // Scrolls only when the position differs and no scroll is running, avoiding repeated scroll
    // requests.
    if (scrollState.currentPage != absolute && !scrollState.isScrollInProgress) {
        scrollState.scrollToPage(absolute)
    }
}

/**
 * [anchor] with its printed page label (folio) resolved in the chapter [layout]: the block whose
 * printed page starts with that label, or the text block and character where that page break
 * falls; the folio is dropped once found. An anchor without a folio, or whose label the chapter
 * does not hold, comes back unchanged.
 */
fun resolveFolio(layout: ChapterPages, anchor: Anchor): Anchor {
    val label = anchor.folio?.lowercase() ?: return anchor
    // The anchor's own block first, so a label that repeats in the chapter resolves near it.
    val order = listOf(anchor.block) + layout.items.indices.filter { it != anchor.block }
    for (index in order) {
        if ((layout.markers.getOrNull(index) as String?)?.lowercase() == label) {
            return Anchor(anchor.section, index, 0, null)
        }
        val text = layout.items.getOrNull(index) as? TextBlock ?: continue
        val mark = text.markers.firstOrNull { it.second.lowercase() == label }
        if (mark != null) return Anchor(anchor.section, index, mark.first, null)
    }
    return anchor
}
