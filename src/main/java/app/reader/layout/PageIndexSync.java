package app.reader.layout;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.text.TextMeasurer;

import com.cydator.reader.CydaTorApp;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.sync.Mutex;

/**
 * Receives global page indices and syncs the position anchor and chapter prefetching.
 */
public final class PageIndexSync implements FlowCollector<Integer> {
  public final List tocEntries;
  public final Mutex mutex;
  public final CydaTorApp app;
  public final TextMeasurer measurer;
  public final PageSpec layout;
  public final State<int[]> chapterOffsets;
  public final MutableState<Anchor> position;
  public final CoroutineScope scope;
  public final MutableIntState layoutCounter;
  public final SnapshotStateMap chapters, pages;

  public PageIndexSync(
      SnapshotStateMap pages,
      State<int[]> chapterOffsets,
      MutableState<Anchor> position,
      List tocEntries,
      CoroutineScope scope,
      MutableIntState layoutCounter,
      SnapshotStateMap chapters,
      Mutex mutex,
      CydaTorApp app,
      TextMeasurer measurer,
      PageSpec layout) {
    this.pages = pages;
    this.chapterOffsets = chapterOffsets;
    this.position = position;
    this.tocEntries = tocEntries;
    this.scope = scope;
    this.layoutCounter = layoutCounter;
    this.chapters = chapters;
    this.mutex = mutex;
    this.app = app;
    this.measurer = measurer;
    this.layout = layout;
  }

  @Override
  public final Object emit(Integer value, Continuation continuation) {
    int globalPage = value.intValue();
    // Splits the index into chapter (first) and page within it (second).
    Pair located = ReaderPageContent.locateInChapter(chapterOffsets, globalPage);
    int chapter = ((Number) located.getFirst()).intValue();
    int page = ((Number) located.getSecond()).intValue();

    PageLocator locator = (PageLocator) pages.get(Integer.valueOf(chapter));
    Anchor anchor = position.getValue();

    // Before the stored position has been read (anchor == null) the pager's first page claims nothing.
    // While the anchor's own chapter is not laid out (resume, a jump, a relayout) the pager is not
    // where the anchor is yet: the anchor stays until the pager has been brought to it.
    if (anchor != null && pages.get(Integer.valueOf(anchor.section)) != null) {
      if (locator != null && page < locator.screenPages.size()) {
        // The anchor changes only when it points to a different chapter or page, avoiding
        // redundant writes.
        if (anchor.section != chapter || locator.findPage(anchor) != page) {
          position.setValue(((ScreenPage) locator.screenPages.get(page)).getAnchor());
        }
      } else if (locator == null && anchor.section != chapter) {
        // A chapter still being laid out: its start, until its pages are known.
        position.setValue(new Anchor(chapter, -1, 0, null));
      }
    }

    // Prefetch the previous, the current and the next chapter, laid out or not.
    for (int neighbour = chapter - 1; neighbour <= chapter + 1; neighbour++) {
      ReaderPageContent.prefetchPage(
          tocEntries, pages, scope, layoutCounter, chapters, mutex, app, measurer, layout, neighbour);
    }
    return Unit.INSTANCE;
  }
}
