package app.reader.layout

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.items.tocRow
import com.cydator.reader.data.model.TocEntry

/** The contents' header rows: settings, the offline download with its progress, and account. */
@Composable
internal fun LazyItemScope.contentsHeaderItem(
    onSettings: () -> Unit,
    downloadRange: Pair<Int, Int>?,
    onDownload: () -> Unit,
    onAccount: () -> Unit,
) {
    with(ContentsHeaderItem(onSettings, downloadRange, onDownload, onAccount)) { Content() }
}

/**
 * One chapter row of the contents. A chapter of the "link" part is an outside page: a tap hands it
 * to [onLink]; any other chapter goes to [onPick].
 */
@Composable
internal fun chapterRow(
    chapter: TocEntry,
    selected: Boolean,
    onPick: (TocEntry) -> Unit,
    onLink: (TocEntry) -> Unit,
) {
    // Keyed on the chapter and both callbacks, so a new callback gets a new click handler instead
    // of a stale one.
    val onClick = remember(chapter, onPick, onLink) {
        { if (chapter.part == "link") onLink(chapter) else onPick(chapter) }
    }
    tocRow(chapter, selected, true, onClick)
}
