/*
 * Builds the contents list as a LazyListScope builder: the header item comes first, then one row
 * per table-of-contents entry, each wired to the pick and link callbacks.
 */
package app.reader.layout

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.cydator.reader.data.model.TocEntry

/** The list content: one header item, then one item per chapter. */
class ChapterListContent(
    private val chapters: List<TocEntry>,
    private val onSettings: () -> Unit,
    private val downloadRange: Pair<Int, Int>?,
    private val onDownload: () -> Unit,
    private val onAccount: () -> Unit,
    private val selectedIndex: Int?,
    private val onPick: (TocEntry) -> Unit,
    private val onLink: (TocEntry) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { contentsHeaderItem(onSettings, downloadRange, onDownload, onAccount) }
        // A row is selected only when its position equals selectedIndex, so a null index selects
        // none.
        scope.itemsIndexed(chapters) { index, chapter -> chapterRow(chapter, index == selectedIndex, onPick, onLink) }
    }
}
