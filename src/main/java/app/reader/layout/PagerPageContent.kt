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
    private val pages: SnapshotStateMap<Int, PageLocator>,
    private val padding: Float,
    private val chapterOffsets: State<IntArray>,
    private val tocEntries: List<TocEntry>,
    private val scope: CoroutineScope,
    private val app: CydaTorApp,
    private val mutex: Mutex,
    private val measurer: TextMeasurer,
    private val spec: PageSpec,
    private val layoutCounter: MutableIntState,
    private val chapters: SnapshotStateMap<String, Chapter>,
    private val onFootnote: MutableState<(Int) -> Unit>,
    private val onTable: MutableState<(com.cydator.reader.data.model.Block.Table) -> Unit>,
    private val onFigure: MutableState<(android.graphics.Bitmap, String?) -> Unit>
) {
    /**
     * Renders one pager page: a spinner while its chapter has no layout yet, otherwise the screen page
     * the page maps to.
     */
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {

        // pager page -> (chapter index, page index within that chapter)
        val (chapter, pageInChapter) = ReaderPageContent.locateInChapter(chapterOffsets, page)
        val layout = pages[chapter]
        // Null when the chapter is not laid out, the page index is out of range, or the page
        // has no pieces.
        val firstBlock = layout?.let { locator ->
            (locator.screenPages.getOrNull(pageInChapter) as ScreenPage?)?.plan?.pieces?.firstOrNull()?.block
        }
        // Only a page whose first line belongs to a TitlePageSpec block gets the title background.
        val isTitlePage = firstBlock != null &&
                layout?.items?.getOrNull(firstBlock) is TitlePageSpec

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
                LaunchedEffect(chapter, layoutCounter.intValue) {
                    ReaderPageContent.prefetchPage(tocEntries, pages, scope, layoutCounter, chapters, mutex, app, measurer, spec, chapter)
                }
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            } else {
                val screenPage = layout.screenPages.getOrNull(pageInChapter) as ScreenPage?
                // A page index past the end renders an empty box instead of throwing.
                if (screenPage != null) {
                    PageRenderer.renderScreen(
                        screenPage,
                        layout,
                        spec,
                        { id: String -> withContext(Dispatchers.IO) { loadCover(app.content, id) } },
                        { number: Int -> onFootnote.value(number) },
                        { table -> onTable.value(table) },
                        { image, caption -> onFigure.value(image, caption) },
                    )
                }
            }
        }
    }
}
