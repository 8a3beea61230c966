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
 * Receives global page indices and syncs the current anchor and chapter prefetching.
 */
public final class PageIndexSync implements FlowCollector<Integer> {
  public final List items;
  public final Mutex fontFaces;
  public final CydaTorApp host;
  public final TextMeasurer menu;
  public final PageSpec extra;
  public final State<int[]> layout;
  public final MutableState<Anchor> currentPage;
  public final CoroutineScope provider;
  public final MutableIntState pageCounter;
  public final SnapshotStateMap pageState, state;

  public PageIndexSync(
      SnapshotStateMap po,
      State<int[]> partia,
      MutableState<Anchor> iti,
      List itemsBlock,
      CoroutineScope provider,
      MutableIntState pageCounter,
      SnapshotStateMap pageState,
      Mutex fontFaces,
      CydaTorApp host,
      TextMeasurer e,
      PageSpec extra) {
    this.state = po;
    this.layout = partia;
    this.currentPage = iti;
    this.items = itemsBlock;
    this.provider = provider;
    this.pageCounter = pageCounter;
    this.pageState = pageState;
    this.fontFaces = fontFaces;
    this.host = host;
    this.menu = e;
    this.extra = extra;
  }

  @Override
  public final Object emit(Integer p1, Continuation p2) {
    int callback = p1.intValue();
    // Splits the index into chapter (first) and page within it (second).
    Pair _idx_Ch_Page = ReaderPageContent.locateInChapter(layout, callback);
    int mes = ((Number) _idx_Ch_Page.getFirst()).intValue();
    int page = ((Number) _idx_Ch_Page.getSecond()).intValue();
    Object ch = Integer.valueOf(mes);

    PageLocator blk = (PageLocator) state.get(ch);
    Unit un = Unit.INSTANCE;
    MutableState<Anchor> current = currentPage;
    Anchor a = current.getValue();

    // Before the stored position has been read (a == null) the pager's first page claims nothing.
    // While the anchor's own chapter is not laid out (resume, a jump, a relayout) the pager is not
    // where the anchor is yet: the anchor stays until the pager has been brought to it.
    if (a != null && state.get(Integer.valueOf(a.section)) != null) {
      if (blk != null && page < blk.lines.size()) {
        // The anchor changes only when it points to a different chapter or page, avoiding
        // redundant writes.
        if (a.section != mes || blk.findPage(a) != page) {
          current.setValue(((ScreenPage) blk.lines.get(page)).getAnchor());
        }
      } else if (blk == null && a.section != mes) {
        // A chapter still being laid out: its start, until its pages are known.
        current.setValue(new Anchor(mes, -1, 0, null));
      }
    }

    // Prefetch the previous, the current and the next chapter, laid out or not.
    for (int pgcnt = mes - 1; pgcnt <= mes + 1; pgcnt++) {
      ReaderPageContent.prefetchPage(
          items, state, provider, pageCounter, pageState, fontFaces, host, menu, extra, pgcnt);
    }
    return un;
  }
}
