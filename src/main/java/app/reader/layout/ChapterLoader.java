package app.reader.layout;

import com.cydator.reader.data.model.Chapter;
import com.cydator.reader.data.model.TocEntry;

/**
 * Paginates one chapter. The scope passed to create is stored in result.
 */
public final class ChapterLoader extends E2.j_2 implements L2.e_2 {
    public final Chapter chapter;
    public final TocEntry entry;
    public final LayoutSpec loader;
    public final int index;
    public Object result;
    public final F0.I_2 screen;

    public ChapterLoader(F0.I_2 screen, LayoutSpec loader, int index, TocEntry entry, Chapter chapter, C2.d_2 continuation) {
        this.screen = screen;
        this.loader = loader;
        this.index = index;
        this.entry = entry;
        this.chapter = chapter;
        super(2, continuation);
    }

    @Override
    public final C2.d_2 create(Object any, C2.d_2 completion) {
        TocEntry entry = this.entry;
        Chapter chapter = this.chapter;
        ChapterLoader loader = new ChapterLoader(this.screen, this.loader, this.index, entry, chapter, completion);
        loader.result = any;
        return loader;
    }

    @Override
    public final Object invoke(Object var, Object continuation) {
        ChapterLoader loader = (ChapterLoader) create(var, (C2.d_2) continuation);
        return loader.invokeSuspend(y2.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        D2.a_2 suspended = D2.a_2.COROUTINE_SUSPENDED;
        w1.F.g(result);
        W2.y_2 scope = (W2.y_2) this.result;

        Object paginated;
        try {
            // Any exception is wrapped by w1.F.e rather than thrown.
            paginated = new ChapterPaginator(this.screen, this.loader).paginate(this.index, this.entry, this.chapter);
        } catch (Throwable e) {
            paginated = w1.F.e(e);
        }

        // A failed pagination yields null
        return paginated instanceof y2.l_2 ? null : paginated;
    }
}
