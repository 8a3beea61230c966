package app.reader.layout

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.account.CoverContent
import com.cydator.reader.CydaTorApp
import com.cydator.reader.data.model.Block
import com.cydator.reader.data.model.Chapter
import com.cydator.reader.data.model.Manifest
import com.cydator.reader.data.model.TocEntry

/**
 * What the reader shows over its pages, each while its state is set: the go-to-page dialog
 * ([showGoToPage]; a page found sets [position]), the reading settings sheet ([showSettings]), the
 * footnote sheet ([selectedNote], the (chapter id, note number) of a tapped mark, with the notes of
 * the loaded [chapters]), the full-screen [table] (a Block.Table) and the figure viewer ([figure]:
 * a (Bitmap, caption) pair, with pinch, pan and double-tap zoom). Clearing a state hides its view.
 */
@Composable
fun ReaderOverlays(
    app: CydaTorApp,
    manifest: Manifest?,
    tocEntries: List<TocEntry>,
    position: MutableState<Anchor?>,
    showGoToPage: MutableState<Boolean>,
    showSettings: MutableState<Boolean>,
    selectedNote: MutableState<Any?>,
    chapters: SnapshotStateMap<String, Chapter>,
    table: MutableState<Any?>,
    figure: MutableState<Any?>,
    textStyle: TextStyle,
) {
    // Go-to-page works from the manifest's page labels, so no dialog is composed before the
    // manifest loads.
    if (manifest != null) {
        GoToPageHost(manifest, tocEntries, position.value?.section, showGoToPage, position)
    }
    ReadingSettingsSheet(app, showSettings)
    // A go-to-page position still carrying its printed label moves to the character where that
    // page begins inside the block, once the chapter is loaded; the reader then turns to it.
    val pending = position.value
    // Only an anchor that still carries a folio is resolved. Its section indexes the contents, and
    // that entry's id looks up the chapter. The result stays null until the chapter is loaded;
    // when it arrives, the effect's key changes and it runs again.
    val pendingChapter = pending?.takeIf { it.folio != null }?.let { tocEntries.getOrNull(it.section) }?.let { chapters[it.id] }
    LaunchedEffect(pending, pendingChapter) {
        if (pending != null && pendingChapter != null) {
            val resolved = folioStart(pendingChapter, pending)
            // The resolved anchor has no folio, so the next pass finds no pending chapter. An
            // unresolved anchor is left untouched, which avoids a write that changes nothing.
            if (resolved != pending) position.value = resolved
        }
    }
    FootnoteSheet(selectedNote) { chapterId -> chapters[chapterId]?.footnotes }
    // A value of any other type in [table] shows no dialog.
    val shownTable = table.value as? Block.Table
    if (shownTable != null) {
        // PageListContent closes by clearing its own flag; the table goes with it.
        val open = remember(shownTable) { mutableStateOf(true) }
        // Keyed on the flag, so the first run, with true, does nothing; only a close clears
        // [table].
        LaunchedEffect(open.value) { if (!open.value) table.value = null }
        Dialog(
            onDismissRequest = { table.value = null },
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            PageListContent(open, shownTable, textStyle)
        }
    }
    // A pair whose first element is not a Bitmap shows nothing, though [figure] stays set.
    val shownFigure = figure.value as? Pair<*, *>
    val bitmap = shownFigure?.first as? Bitmap
    if (shownFigure != null && bitmap != null) {
        // Keyed on the pair, so each new figure opens at 1x zoom with no pan.
        val zoom = remember(shownFigure) { mutableStateOf<Any?>(1f) }
        val pan = remember(shownFigure) { mutableStateOf<Any?>(Offset.Zero) }
        val viewer = remember(shownFigure) {
            CoverContent(bitmap, shownFigure.second as? String, manifest?.title ?: "", { figure.value = null }, zoom, pan)
        }
        Dialog(
            onDismissRequest = { figure.value = null },
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            BoxWithConstraints(Modifier.fillMaxSize().background(Color.Black)) {
                // The viewer runs with the BoxWithConstraints scope as its receiver.
                viewer.invoke(this, currentComposer, 0)
            }
        }
    }
}

/**
 * [anchor] moved to where its printed page label (folio) starts in [chapter]'s block: the label's
 * mark in the block's laid-out text (as [buildAnnotatedText] places it) gives the character; the
 * folio is dropped once found. A label that starts the block itself, or a block without text,
 * leaves the anchor as it is.
 */
fun folioStart(chapter: Chapter, anchor: Anchor): Anchor {
    val label = anchor.folio ?: return anchor
    val block = chapter.blocks.getOrNull(anchor.block) ?: return anchor
    val spans = when (block) {
        is Block.Paragraph -> block.spans
        is Block.Quote -> block.spans
        is Block.Bullet -> block.spans
        is Block.Heading -> block.spans
        else -> return anchor
    }
    // Element two of the result holds the (character offset, label) marks.
    val marks = buildAnnotatedText(spans, block.print.breaks, Color.Unspecified, Color.Unspecified).second
    // Labels match ignoring case, and the first match in the block wins.
    val mark = marks.firstOrNull { it.second.equals(label, ignoreCase = true) } ?: return anchor
    // The character offset is the mark's position, and the folio is dropped.
    return Anchor(anchor.section, anchor.block, mark.first, null)
}
