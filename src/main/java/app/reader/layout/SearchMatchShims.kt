package app.reader.layout

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.text.TextMeasurer
import com.cydator.reader.CydaTorApp
import com.cydator.reader.data.model.Chapter
import com.cydator.reader.data.model.TocEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

/**
 * [ReaderPageContent.prefetchPage] for SearchMatchUpdater's arguments: the contents as a list and
 * the loaded chapters by id.
 */
@Suppress("UNCHECKED_CAST")
fun prefetchPage(
    items: List<Any>,
    cache: SnapshotStateMap<Int, PageLocator>,
    scope: CoroutineScope,
    counter: MutableIntState,
    loaded: SnapshotStateMap<*, *>,
    mutex: Mutex,
    app: CydaTorApp,
    measurer: TextMeasurer,
    spec: PageSpec,
    chapter: Int,
) = ReaderPageContent.prefetchPage(
    items as List<TocEntry>,
    cache,
    scope,
    counter,
    loaded as SnapshotStateMap<String, Chapter>,
    mutex,
    app,
    measurer,
    spec,
    chapter,
)

/**
 * [anchor] with its printed page label (folio) resolved in the chapter [layout]: the block whose
 * printed page starts with that label, or the text block and character where that page break
 * falls; the folio is dropped once found. An anchor without a folio, or whose label the chapter
 * does not hold, comes back unchanged.
 */
fun resolveFolio(layout: PageLocator, anchor: Anchor): Anchor {
    // Labels compare in lower case, so "IV" and "iv" match.
    val label = anchor.folio?.lowercase() ?: return anchor
    // The anchor's own block first, so a label that repeats in the chapter resolves near it.
    val order = listOf(anchor.block) + layout.items.indices.filter { it != anchor.block }
    // An anchor at block 3 of five items gives the order 3, 0, 1, 2, 4. A block index out of range
    // is skipped.
    for (index in order) {
        // A block whose printed page starts with the label wins over a page break inside that same
        // block.
        if ((layout.folios.getOrNull(index) as String?)?.lowercase() == label) {
            return Anchor(anchor.section, index, 0, null)
        }
        // A non-text item has no markers, so only its folio is checked.
        val text = layout.items.getOrNull(index) as? TextBlock ?: continue
        val mark = text.markers.firstOrNull { it.second.lowercase() == label }
        // The character offset is the marker's position, and the folio is dropped.
        if (mark != null) return Anchor(anchor.section, index, mark.first, null)
    }
    return anchor
}
