// Stands in for androidx.compose.foundation.pager.PagerState.scrollToPage$default (s): scroll at
// once to [page], offset 0.
package w

import androidx.compose.foundation.pager.PagerState

object G {
    suspend fun s(state: PagerState, page: Int) = state.scrollToPage(page)
}
