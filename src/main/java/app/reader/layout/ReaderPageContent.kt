package app.reader.layout

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.auth.loadCover
import app.payment.AppPreferences
import app.render.PageRenderer
import app.render.ReaderBottomBar
import com.cydator.reader.CydaTorApp
import com.cydator.reader.data.model.Block
import com.cydator.reader.data.model.Chapter
import com.cydator.reader.data.model.Manifest
import com.cydator.reader.data.model.TocEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex

class ReaderPageContent(
    val density: Density,
    val accountId: Any?,
    val colorScheme: ColorScheme,
    val typography: Typography,
    val tocEntries: List<TocEntry>,
    val pages: SnapshotStateMap<Int, PageLocator>,
    val scope: CoroutineScope,
    val application: CydaTorApp,
    val mutex: Mutex,
    val measurer: TextMeasurer,
    val textStyle: TextStyle,
    val layoutCounter: MutableIntState,
    val positionState: MutableState<Anchor?>,
    val chapters: SnapshotStateMap<String, Chapter>,
    val errorState: MutableState<String?>,
    val manifestState: MutableState<Manifest?>,
    val language: String,
    val selectedNote: MutableState<Any?>,
    val table: MutableState<Any?>,
    val figure: MutableState<Any?>,
    val kind: Int
) {
    internal companion object {

        // Animate the pager to a page, kept inside the book's page range.
        @JvmStatic
        fun scrollToPage(scope: CoroutineScope, pager: PagerState, page: Int, pageCount: Int) {
            scope.launch {
                // A book with 0 pages would give coerceIn(0, -1), which throws; totalPages is kept
                // at 1 or more so this range is never empty.
                pager.animateScrollToPage(page.coerceIn(0, pageCount - 1))
            }
        }

        // Find which chapter a book-wide page index falls in and where it
        // sits inside that chapter. Offsets are sorted, so binary-search.
        @JvmStatic
        fun locateInChapter(offsets: State<IntArray>, globalPage: Int): Pair<Int, Int> {
            val starts = offsets.value
            // No chapters yet; callers then treat every page as chapter 0, offset 0.
            if (starts.isEmpty()) return 0 to 0
            var lo = 0
            var hi = starts.size - 1
            while (lo < hi) {
                // Rounding mid up keeps the loop moving when lo = hi - 1, since lo = mid always
                // grows lo. The search ends on the last chapter whose start is <= globalPage.
                // With starts [0, 3, 7] and globalPage 5 it returns 1 to 2.
                val mid = (lo + hi + 1) / 2
                if (starts[mid] <= globalPage) lo = mid else hi = mid - 1
            }
            return lo to (globalPage - starts[lo])
        }

        // Lay out a chapter's pages in the background unless they are
        // already cached.
        @JvmStatic
        fun prefetchPage(
            tocEntries: List<TocEntry>,
            cache: SnapshotStateMap<Int, PageLocator>,
            scope: CoroutineScope,
            layoutCounter: MutableIntState,
            chapters: SnapshotStateMap<String, Chapter>,
            mutex: Mutex,
            application: CydaTorApp,
            measurer: TextMeasurer,
            layout: PageSpec,
            chapter: Int
        ) {
            // Neighbour prefetch passes chapter - 1 and chapter + 1, which can fall outside the
            // list; getOrNull makes those calls a no-op.
            val entry = tocEntries.getOrNull(chapter) ?: return
            if (cache.containsKey(chapter)) return
            // The relayout counter is read before launch, so a layout change while the chapter
            // opens is detected when it finishes.
            val counterAtLaunch = layoutCounter.intValue
            // A relayout since launch makes the result stale: the loader then drops it.
            scope.launch(block = ChapterLayoutLoader(chapters, entry, mutex, counterAtLaunch, cache, chapter, application, layoutCounter, measurer, layout))
        }

    }

    @Composable
    operator fun invoke(receiver: Any) = when (kind) {
        // kind selects the receiver type: 0 means it is already inside BoxWithConstraints, and any
        // other value means it is scaffold padding that still needs one.
        0 -> (receiver as BoxWithConstraintsScope).BoxContent()
        else -> PaddedContent(receiver as PaddingValues)
    }

    @Composable
    private fun BoxWithConstraintsScope.BoxContent() {
        val barHeight = 44.dp
        val horizontalPadding = 22.dp
        // The page area excludes the side padding on both sides, the bottom bar, and a 12dp gap.
        val pageWidth = with(density) { (maxWidth - horizontalPadding * 2).roundToPx() }
        val pageHeight = with(density) { (maxHeight - barHeight - 12.dp).roundToPx() }

        // Any change in size, theme, typography or density gives a new PageSpec, which starts
        // the cache reset below.
        val layout = remember(pageWidth, pageHeight, accountId, colorScheme, typography, density, textStyle) {
            PageSpec(
                pageWidth,
                pageHeight,
                density,
                textStyle,
                colorScheme.onSurface,
                colorScheme.primary,
                colorScheme.onSurfaceVariant.copy(alpha = 0.55f),
                typography.headlineMedium,
                typography.displaySmall,
                typography.titleLarge
            )
        }
        // A new page geometry invalidates every chapter laid out so far.
        LaunchedEffect(layout) {
            pages.clear()
            // Bumping the counter makes in-flight prefetches drop their results, and it changes
            // every pager key so pages rebuild against the new geometry.
            layoutCounter.intValue++
        }

        val chapterPageCounts = remember(tocEntries) {
            // A chapter that isn't laid out yet counts as one page, so it still gets a pager slot;
            // its real count replaces this once it is cached.
            derivedStateOf { IntArray(tocEntries.size) { pages[it]?.screenPages?.size ?: 1 } }
        }
        // First book-wide page index of every chapter.
        val chapterOffsets = remember(tocEntries) {
            // Prefix sums of the counts, e.g. counts [3, 4, 2] give starts [0, 3, 7].
            derivedStateOf {
                val counts = chapterPageCounts.value
                IntArray(counts.size).also { starts ->
                    var sum = 0
                    for (i in counts.indices) {
                        starts[i] = sum
                        sum += counts[i]
                    }
                }
            }
        }
        // Kept at least 1 so the pager and the range clamp in scrollToPage never see an empty
        // book.
        val totalPages = chapterPageCounts.value.sum().coerceAtLeast(1)
        val pagerState = rememberPagerState(initialPage = 0, initialPageOffsetFraction = 0f) { totalPages }

        // This reruns when the reading position, the layout counter or the number of cached
        // chapters changes, so the chapter around the current page and its neighbours get laid
        // out.
        LaunchedEffect(positionState.value, layoutCounter.intValue, pages.size) {
            val position = positionState.value ?: return@LaunchedEffect
            // Around the reading position, which the pager may not have reached yet.
            val chapter = position.section
            for (index in chapter - 1..chapter + 1) {
                prefetchPage(tocEntries, pages, scope, layoutCounter, chapters, mutex, application, measurer, layout, index)
            }
        }
        LaunchedEffect(pagerState, tocEntries, layout) {
            // Each page change updates the reading position and prefetches the current chapter
            // and the ones on either side, so swiping across a chapter boundary finds pages ready.
            loadPageFlow(pagerState, pages, chapterOffsets, positionState, tocEntries, scope, layoutCounter, chapters, mutex, application, measurer, layout)
        }
        // The contents can reach this page a frame after the manifest: the stored position is read
        // once both are here.
        LaunchedEffect(tocEntries, manifestState.value) {
            if (tocEntries.isNotEmpty()) parseSavedPosition(positionState, manifestState, application, tocEntries)
        }
        // Brings the pager to the reading position when it is set from outside the pager (resume,
        // contents, go to page), and keeps it there when a chapter before it gets its real page
        // count. A position the pager itself set maps to the page shown, and nothing moves.
        val target = positionState.value
        val targetChapter = target?.let { pages[it.section] }
        LaunchedEffect(target, targetChapter, chapterOffsets.value) {
            if (target == null || targetChapter == null) return@LaunchedEffect
            val start = chapterOffsets.value.getOrNull(target.section) ?: return@LaunchedEffect
            val page = start + targetChapter.findPage(target)
            if (page != pagerState.currentPage && page < pagerState.pageCount) pagerState.scrollToPage(page)
        }
        // Saves the position as "chapterId:block:char" for the next launch.
        LaunchedEffect(target) {
            val position = target ?: return@LaunchedEffect
            val id = tocEntries.getOrNull(position.section)?.id ?: return@LaunchedEffect
            runCatching {
                application.prefs.editPreferences { it[AppPreferences.positionKey] = "$id:${position.block}:${position.char}" }
            }
        }

        val focusRequester = remember { FocusRequester() }

        // A non-null error message replaces the reader entirely and is shown on its own.
        if (errorState.value != null) {
            Text(
                text = errorState.value!!,
                modifier = Modifier.align(Alignment.Center).padding(32.dp),
                textAlign = TextAlign.Center,
                style = typography.bodyLarge,
            )
        } else if (manifestState.value != null && positionState.value != null) {
            // Asked once the pager, the focus target, is on screen: keys then turn pages.
            LaunchedEffect(Unit) {
                runCatching { focusRequester.requestFocus() }
            }
            Column(Modifier.fillMaxSize()) {
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                        .focusable()
                        .onKeyEvent { event ->
                            if (event.type != KeyEventType.KeyDown) {
                                false
                            } else {
                                when (event.key) {
                                    Key.DirectionRight, Key.PageDown -> {
                                        scrollToPage(scope, pagerState, pagerState.currentPage + 1, totalPages)
                                        true
                                    }
                                    Key.DirectionLeft, Key.PageUp -> {
                                        scrollToPage(scope, pagerState, pagerState.currentPage - 1, totalPages)
                                        true
                                    }
                                    else -> false
                                }
                            }
                        },
                    beyondViewportPageCount = 1,
                    key = { page ->
                        val (chapter, offset) = locateInChapter(chapterOffsets, page)
                        "${layoutCounter.intValue}:$chapter:$offset:${pages.containsKey(chapter)}"
                    },
                ) { page ->
                    val (chapter, offset) = locateInChapter(chapterOffsets, page)
                    // This reruns after a relayout clears the cache, so the visible page's chapter
                    // is laid out again.
                    LaunchedEffect(chapter, layoutCounter.intValue) {
                        prefetchPage(tocEntries, pages, scope, layoutCounter, chapters, mutex, application, measurer, layout, chapter)
                    }
                    ReaderPage(
                        page = pages[chapter]?.screenPages?.getOrNull(offset) as ScreenPage?,
                        horizontalPadding = horizontalPadding,
                        layout = layout,
                        selectedNote = selectedNote,
                        table = table,
                        figure = figure,
                    )
                }
                val (chapterIndex, pageInChapter) = locateInChapter(chapterOffsets, pagerState.currentPage)
                // The title is null while the current chapter is still loading.
                val chapterTitle = pages[chapterIndex]?.screenPages?.getOrNull(pageInChapter)?.let { tocEntries.getOrNull(chapterIndex)?.title }
                ReaderBottomBar(
                    chapterTitle,
                    language,
                    pagerState.currentPage > 0,
                    pagerState.currentPage < totalPages - 1,
                    StepAction(scope, pagerState, totalPages, 0),
                    StepAction(scope, pagerState, totalPages, 1),
                    barHeight
                )
            }
        } else {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }

    /**
     * One pager page: [page] drawn by [PageRenderer.renderScreen] inside the page margins, or a
     * spinner while its chapter is laid out. A footnote tap sets [selectedNote] to (chapter id,
     * note number), a table tap sets [table] to the table, a figure tap sets [figure] to
     * (image, caption).
     */
    @Composable
    private fun ReaderPage(
        page: ScreenPage?,
        horizontalPadding: Dp,
        layout: PageSpec,
        selectedNote: MutableState<Any?>,
        table: MutableState<Any?>,
        figure: MutableState<Any?>,
    ) {
        val locator = page?.let { pages[it.section] }
        Box(Modifier.fillMaxSize().padding(horizontal = horizontalPadding, vertical = 6.dp)) {
            if (page == null || locator == null) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            } else {
                @Suppress("UNCHECKED_CAST")
                PageRenderer.renderScreen(
                    page,
                    locator,
                    layout,
                    { id: String -> withContext(Dispatchers.IO) { loadCover(application.content, id) } },
                    { number: Int -> tocEntries.getOrNull(page.section)?.let { selectedNote.value = it.id to number } },
                    { block: Block.Table -> table.value = block },
                    PairEmitter(figure as MutableState<Pair<*, *>?>, 1),
                )
            }
        }
    }

    @Composable
    private fun PaddedContent(padding: PaddingValues) {
        BoxWithConstraints(Modifier.fillMaxSize().padding(padding)) {
            BoxContent()
        }
    }
}
