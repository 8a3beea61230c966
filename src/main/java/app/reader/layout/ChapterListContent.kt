package app.reader.layout

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.cydator.reader.data.model.TocEntry

/** The list content: one header item, then one item per chapter. */
class ChapterListContent(
    private val chapters: List<TocEntry>,
    private val headerContent: () -> Unit,
    private val contentPadding: Pair<Int, Int>?,
    private val footerContent: () -> Unit,
    private val dividerContent: () -> Unit,
    private val initialIndex: Int?,
    private val itemRowContent: (TocEntry) -> Unit,
    private val emptyContent: (TocEntry) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The header is always the first item, even with no chapters, so chapter items start at
        // list index one.
        scope.item { contentsHeaderItem(headerContent, contentPadding, footerContent, dividerContent) }
        // One item per chapter in list order; duplicates each get their own item.
        scope.itemsIndexed(chapters) { index, chapter -> bookContent(chapter, index == initialIndex, itemRowContent, emptyContent) }
    }
}
