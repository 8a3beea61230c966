/*
 * Handles a picked page target: loading ends at once, then the target's chunk id is looked up
 * among the contents entries to set the jump anchor.
 */
package app.reader.layout

import androidx.compose.runtime.MutableState
import com.cydator.reader.data.model.PageTarget
import com.cydator.reader.data.model.TocEntry

/** Clears [loadingState] and jumps to the picked target's chapter and block. */
class TocTargetSetter(
    private val tocEntries: List<TocEntry>,
    private val loadingState: MutableState<Boolean>,
    private val targetState: MutableState<Anchor?>,
) : (PageTarget, String) -> Unit {
    override fun invoke(target: PageTarget, folio: String) {
        loadingState.value = false
        val tocIndex = tocEntries.indexOfFirst { it.id == target.chunkId }
        // An unknown chunk id leaves the current target unchanged.
        if (tocIndex >= 0) {
            targetState.value = Anchor(tocIndex, target.blockIndex, 0, folio = folio)
        }
    }
}
