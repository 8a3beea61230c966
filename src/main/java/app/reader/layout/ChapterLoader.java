/*
 * A suspend block that lays out one chapter into pages with a ChapterPaginator built from the held
 * TextMeasurer and PageSpec. It returns paginate's result, or null if paginate throws.
 */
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
 * Paginates one chapter. The scope passed to create is stored in scope.
 */
public final class ChapterLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Chapter chapter;
    public final TocEntry entry;
    public final PageSpec spec;
    public final int index;
    /**
     * Receives the scope argument in create; invokeSuspend does not read it.
     */
    public Object scope;
    public final TextMeasurer measurer;

    public ChapterLoader(TextMeasurer measurer, PageSpec spec, int index, TocEntry entry, Chapter chapter, Continuation continuation) {
        super(2, continuation);
        this.measurer = measurer;
        this.spec = spec;
        this.index = index;
        this.entry = entry;
        this.chapter = chapter;
    }

    @Override
    public final Continuation create(Object any, Continuation completion) {
        // Copies every captured input into the new instance, so each invocation paginates the same
        // chapter with the same measurer and spec.
        ChapterLoader loader = new ChapterLoader(this.measurer, this.spec, this.index, this.entry, this.chapter, completion);
        loader.scope = any;
        return loader;
    }

    @Override
    public final Object invoke(Object var, Object continuation) {
        ChapterLoader loader = (ChapterLoader) create(var, (Continuation) continuation);
        // Unlike BackgroundJob, invoke returns what invokeSuspend returns, so the caller receives
        // the pages or null.
        return loader.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here rather than turned into null, because it happens
        // before the try block.
        ResultKt.throwOnFailure(result);

        Object paginated;
        try {
            // Any exception is wrapped by createFailure rather than thrown.
            paginated = new ChapterPaginator(this.measurer, this.spec).paginate(this.index, this.entry, this.chapter);
        } catch (Throwable e) {
            // Wrapping any throwable as a Result.Failure lets the check below map every pagination
            // error to null.
            paginated = ResultKt.createFailure(e);
        }

        // A failed pagination yields null
        return paginated instanceof kotlin.Result.Failure ? null : paginated;
    }
}
