/*
 * Jumps the pager by offset pages from its current page without animation, keeping the target
 * within 0 to pageCount - 1.
 */
package app.reader.layout

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class PagerScrollJob(
    private val pagerState: PagerState,
    private val offset: Int,
    private val pageCount: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Example: current page 3 with offset -5 gives -2, which is clamped to 0.
        val target = (pagerState.currentPage + offset).coerceIn(
            0,
            pageCount - 1
        )
        pagerState.scrollToPage(target)
    }
}
