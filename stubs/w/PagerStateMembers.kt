// Stands in for androidx.compose.foundation.pager.PagerState's members under shortened names, for
// Kotlin lines that keep them: currentPage (j()), the state as a scrollable (j) and isScrollInProgress
// (e()).
package w

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.pager.PagerState

/** currentPage */
fun PagerState.j(): Int = currentPage

/** the pager as a scrollable state */
val PagerState.j: ScrollableState get() = this

/** isScrollInProgress */
fun ScrollableState.e(): Boolean = isScrollInProgress
