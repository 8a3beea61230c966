package app.reader.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.unit.dp
import app.auth.loadCover
import app.render.PageRenderer
import app.render.TitlePageColor
import com.cydator.reader.CydaTorApp
import com.cydator.reader.data.model.Chapter
import com.cydator.reader.data.model.TocEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex

// Content of a single HorizontalPager page.
internal class PagerPageContent(
    private val layouts: SnapshotStateMap<Int, PageLocator>,
    private val padding: Float,
    private val pager: State<IntArray>,
    private val chapters: List<TocEntry>,
    private val layoutScope: CoroutineScope,
    private val app: CydaTorApp,
    private val mutex: Mutex,
    private val fontSettings: TextMeasurer,
    private val layoutConfig: PageSpec,
    private val pageState: MutableIntState,
    private val cache: SnapshotStateMap<String, Chapter>,
    private val onPageClick: MutableState<(Int) -> Unit>,
    private val onLinkClick: MutableState<(com.cydator.reader.data.model.Block.Table) -> Unit>,
    private val onSelect: MutableState<(android.graphics.Bitmap, String?) -> Unit>
) {
    /**
     * Renders one pager page: a spinner while its chapter has no layout yet, otherwise the section
     * the page maps to.
     */
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {

        // pager page -> (chapter index, section index within that chapter)
        val (chIdx, lIdx) = ReaderPageContent.locateInChapter(pager, page)
        val layout = layouts[chIdx]
        // Null when the chapter is not laid out, the section index is out of range, or the section
        // has no lines.
        val blockIdx = layout?.let { ch ->
            (ch.lines.getOrNull(lIdx) as ScreenPage?)?.plan?.pieces?.firstOrNull()?.block
        }
        // Only a page whose first line belongs to a TitlePageSpec block gets the title background.
        val isTitlePage = blockIdx != null &&
                layout?.items?.getOrNull(blockIdx) is TitlePageSpec

        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(
                    if (isTitlePage) {
                        Modifier
                            .background(TitlePageColor)
                    } else {
                        Modifier
                    }
                )
                .padding(
                    padding.dp
                ),
            contentAlignment = Alignment.TopStart
        ) {
            if (layout == null) {
                // Restarts when the layout counter changes, so a relayout lays the chapter out again.
                LaunchedEffect(chIdx, pageState.intValue) {
                    ReaderPageContent.prefetchPage(chapters, layouts, layoutScope, pageState, cache, mutex, app, fontSettings, layoutConfig, chIdx)
                }
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            } else {
                val section = layout.lines.getOrNull(lIdx) as ScreenPage?
                // A section index past the end renders an empty box instead of throwing.
                if (section != null) {
                    PageRenderer.renderScreen(
                        section,
                        layout,
                        layoutConfig,
                        { id: String -> withContext(Dispatchers.IO) { loadCover(app.content, id) } },
                        { number: Int -> onPageClick.value(number) },
                        { table -> onLinkClick.value(table) },
                        { image, caption -> onSelect.value(image, caption) },
                    )
                }
            }
        }
    }
}
