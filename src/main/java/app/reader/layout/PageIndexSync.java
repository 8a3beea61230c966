package app.reader.layout;

import L.W0_2;

import com.cydator.reader.CydaTorApp;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Receives global page indices and syncs the current anchor and chapter prefetching.
 */
public final class PageIndexSync implements FlowCollector {
  public final List items;
  public final f3.a_2 fontFaces;
  public final CydaTorApp host;
  public final F0.I_2 menu;
  public final PageSpec extra;
  public final W0_2 layout;
  public final L.c0_2 currentPage;
  public final b3.e_2 provider;
  public final L.g0_2 pageCounter;
  public final V.w_2 pageState, state;

  public PageIndexSync(
      V.w_2 po,
      W0_2 partia,
      L.c0_2 iti,
      List itemsBlock,
      b3.e_2 provider,
      L.g0_2 pageCounter,
      V.w_2 pageState,
      f3.a_2 fontFaces,
      CydaTorApp host,
      F0.I_2 e,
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
  public final Object emit(Object p1, Continuation p2) {
    int callback = ((Number) p1).intValue();
    // Splits the index into chapter (first) and page within it (second).
    Pair _idx_Ch_Page = ReaderPageContent.locateInChapter(layout, callback);
    int mes = ((Number) _idx_Ch_Page.getFirst()).intValue();
    int page = ((Number) _idx_Ch_Page.getSecond()).intValue();
    Object ch = new Integer(mes);

    // Chapters without a layout yet skip both the anchor update and the prefetch.
    PageLocator blk = (PageLocator) state.get(ch);
    Unit un = Unit.INSTANCE;

    if (blk != null) {
      L.c0_2 current = currentPage;
      Anchor a = (Anchor) current.getValue();
      // The anchor changes only when it points to a different chapter or page, avoiding redundant
      // writes.
      if (a == null || a.section != mes || blk.findPage(a) != page) {
        current.setValue(((ScreenPage) blk.lines.get(page)).anchor);
      }

      // Prefetch the previous, the current and the next chapter
      int pgcnt = mes - 1;
      int final_age = mes + 1;
      if (pgcnt <= final_age) {
        while (true) {
          CydaTorApp host = this.host;
          List items = this.items;
          b3.e_2 provider = this.provider;
          F0.I_2 e = this.menu;
          PageSpec hold = this.extra;
          ReaderPageContent.prefetchPage(
              items, state, provider, pageCounter, pageState, fontFaces, host, e, hold, pgcnt);

          if (pgcnt == final_age) {
            return un;
          }
          ++pgcnt;
        }
      }
    }
    return un;
  }
}
