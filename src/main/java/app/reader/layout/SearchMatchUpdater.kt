/*
 * Keeps the reading position and the pager in step with the current anchor, doing nothing when
 * there is none. It first calls prefetchPage for the anchor's section. When the anchor carries a
 * folio label, it searches that chapter's page locator for the label and rewrites the position;
 * otherwise it scrolls the pager to the anchor's absolute page.
 */
package app.reader.layout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.cydator.reader.CydaTorApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

suspend fun updateSearchMatches(
    pages: SnapshotStateMap<Int, PageLocator>,
    pager: PagerState,
    position: MutableState<Anchor?>,
    tocEntries: List<Any>,
    scope: CoroutineScope,
    layoutCounter: MutableIntState,
    chapters: SnapshotStateMap<Int, Int>,
    mutex: Mutex,
    app: CydaTorApp,
    measurer: TextMeasurer,
    spec: PageSpec,
    chapterOffsets: State<IntArray>,
) {
    // With no anchor set there is nothing to prefetch, resolve or scroll to.
    val anchor = position.value ?: return
    prefetchPage(
        tocEntries,
        pages,
        scope,
        layoutCounter,
        chapters,
        mutex,
        app,
        measurer,
        spec,
        anchor.section,
    )
    val chapter = anchor.section
    // If this chapter has no locator in pages yet, the call ends with the position untouched,
    // folio label included.
    val locator = pages[chapter] ?: return
    val label = anchor.folio
    if (label != null) {
        // Matching ignores case; a block whose folio matches anchors to its character 0, a matching
        // page-break marker anchors to that marker's character offset.
        val lowerLabel = label.lowercase()
        var resolved: Anchor? = null
        var blockIndex = 0
        // blockIndex advances in step with the items, so it is both the folios index and the block
        // number stored in the new anchor.
        val iterator = locator.items.iterator()
        while (iterator.hasNext()) {
            val element = iterator.next()
            var matched = false
            // A block past the end of folios gets null, which never equals the non-null lowered
            // label, so only its markers can match.
            val folio = (locator.folios.getOrNull(blockIndex) as String?)?.lowercase()
            if (folio == lowerLabel) {
                matched = true
            } else {
                val textItem = element as? TextBlock
                if (textItem != null) {
                    // The folio check runs first, so a block whose folio matches wins over any of
                    // its own markers; otherwise the first matching marker's first value becomes
                    // the char offset.
                    val candidate = textItem.markers.firstOrNull { mark -> mark.second.lowercase() == lowerLabel }
                    if (candidate != null) {
                        resolved = Anchor(
                            locator.section,
                            blockIndex,
                            candidate.first,
                            null,
                        )
                        break
                    }
                }
            }
            if (matched) {
                resolved = Anchor(
                    locator.section,
                    blockIndex,
                    0,
                    null,
                )
                break
            }
            blockIndex++
        }
        // No match keeps the anchor's block and char but drops the label.
        if (resolved == null) {
            resolved = Anchor(
                chapter,
                anchor.block,
                anchor.char,
                null,
            )
        }
        // The new anchor's folio is always null, so a later call with it takes the scroll path
        // below instead of searching again.
        position.value = resolved
        return
    }
    val chapterStart = chapterOffsets.value.getOrNull(chapter)
    // Scroll target is the chapter's start plus the anchor's page in it; an unknown chapter
    // start gives 0.
    val absolute = if (chapterStart != null) {
        // Example: chapter start 40 and findPage returning 3 give page 43; a missing locator gives
        // 40.
        chapterStart + (pages[chapter]?.let { chapterLocator -> chapterLocator.findPage(anchor) } ?: 0)
    } else {
        0
    }
    // No jump while the user is scrolling or when the pager is already on the target page.
    if (pager.currentPage != absolute && !pager.isScrollInProgress) {
        pager.scrollToPage(absolute)
    }
}
