package app.reader.layout

import L.W0_2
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.reader.layout.ChapterPaginator
import app.dialogs.StateSetter
import app.reader.theme.TitlePageColor
import com.cydator.reader.CydaTorApp
import kotlinx.coroutines.sync.Mutex

// Content of a single HorizontalPager page.
internal class PagerPageContent(
    private val layouts: SnapshotStateMap<Int, ChapterLayout>,
    private val padding: Float,
    private val pager: W0_2,
    private val chapters: List<ChapterInfo>,
    private val layoutScope: LayoutScope,
    private val app: CydaTorApp,
    private val mutex: Mutex,
    private val fontSettings: FontSettings,
    private val layoutConfig: LayoutConfig,
    private val pageState: MutableIntState,
    private val cache: SnapshotStateMap<Int, PageLayout>,
    private val onPageClick: MutableState<() -> Unit>,
    private val onLinkClick: MutableState<(String) -> Unit>,
    private val onSelect: MutableState<(TextView, Int) -> Unit>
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
        val (chIdx, lIdx) = locateInChapter(pager, page)
        val layout = layouts[chIdx]
        // Null when the chapter is not laid out, the section index is out of range, or the section
        // has no lines.
        val blockIdx = layout?.let { ch ->
            ch.sections.getOrNull(lIdx)?.plan?.lines?.firstOrNull()?.block
        }
        // Only a page whose first line belongs to a TitlePageSpec block gets the title background.
        val isTitlePage = blockIdx != null &&
                layout?.blocks?.getOrNull(blockIdx) is TitlePageSpec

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
                // Keyed on chapter and settings so a new job is built when any of them changes,
                // not on every recomposition.
                val loadJob = remember(chapters, layoutScope, app, "en", mutex, fontSettings, layoutConfig, chIdx) {
                    ChapterLoadJob(
                        chIdx,
                        chapters,
                        layouts,
                        layoutScope,
                        pageState,
                        cache,
                        mutex,
                        app,
                        fontSettings,
                        layoutConfig
                    )
                }
                // Restarts when the current page changes, so loading can follow the reader to
                // another page.
                LaunchedEffect(chIdx, pageState.intValue, loadJob)
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            } else {
                val section = layout.sections.getOrNull(lIdx)
                // A section index past the end renders an empty box instead of throwing.
                if (section != null) {
                    // Callbacks are remembered so the paginator sees stable instances across
                    // recompositions.
                    val appJob = remember(app, "en") { AppSectionJob(app) }
                    val onClick = remember(chapters, chIdx) { ChapterClickHandler(chapters, chIdx, onPageClick) }
                    val onLink = remember { StateSetter(onLinkClick, 6) }
                    val onSelection = remember { StateCallback(onSelect, 1) }
                    ChapterPaginator.layoutBlock(
                        section,
                        layout,
                        layoutConfig,
                        appJob,
                        onClick,
                        onLink,
                        onSelection
                    )
                }
            }
        }
    }
}
