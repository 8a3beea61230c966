package app.reader.layout;

import androidx.compose.ui.text.TextMeasurer;

import com.cydator.reader.data.model.Chapter;
import com.cydator.reader.data.model.TocEntry;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Paginates one chapter. The scope passed to create is stored in result.
 */
public final class ChapterLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Chapter chapter;
    public final TocEntry entry;
    public final PageSpec loader;
    public final int index;
    public Object result;
    public final TextMeasurer screen;

    public ChapterLoader(TextMeasurer screen, PageSpec loader, int index, TocEntry entry, Chapter chapter, Continuation continuation) {
        super(2, continuation);
        this.screen = screen;
        this.loader = loader;
        this.index = index;
        this.entry = entry;
        this.chapter = chapter;
    }

    @Override
    public final Continuation create(Object any, Continuation completion) {
        TocEntry entry = this.entry;
        Chapter chapter = this.chapter;
        ChapterLoader loader = new ChapterLoader(this.screen, this.loader, this.index, entry, chapter, completion);
        loader.result = any;
        return loader;
    }

    @Override
    public final Object invoke(Object var, Object continuation) {
        ChapterLoader loader = (ChapterLoader) create(var, (Continuation) continuation);
        return loader.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        Object paginated;
        try {
            // Any exception is wrapped by w1.F.e rather than thrown.
            paginated = new ChapterPaginator(this.screen, this.loader).paginate(this.index, this.entry, this.chapter);
        } catch (Throwable e) {
            paginated = ResultKt.createFailure(e);
        }

        // A failed pagination yields null
        return paginated instanceof kotlin.Result.Failure ? null : paginated;
    }
}
