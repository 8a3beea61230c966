/*
 * A suspend block that hands its captured reader state to ReaderPageContent.prefetchPage for one
 * chapter index, then completes with Unit. The maps, layout counter and mutex are the same objects
 * the caller holds, passed on without copying.
 */
package app.reader.layout;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.text.TextMeasurer;

import com.cydator.reader.CydaTorApp;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.sync.Mutex;

/**
 * Coroutine that prefetches the chapter at index with the captured layout inputs.
 */
public final class LoadBookCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PageSpec spec;
    public final int index;
    public final TextMeasurer measurer;
    /**
     * The scope given to prefetchPage. It is separate from the scope argument that create receives
     * and drops.
     */
    public final CoroutineScope scope;
    public final SnapshotStateMap chapters;
    public final CydaTorApp application;
    public final List tocEntries;
    /**
     * Passed on unchanged; this class never locks it itself.
     */
    public final Mutex mutex;
    public final MutableIntState layoutCounter;
    public final SnapshotStateMap pages;

    public LoadBookCoroutine(int index, List tocEntries, SnapshotStateMap pages, CoroutineScope scope, MutableIntState layoutCounter, SnapshotStateMap chapters, Mutex mutex, CydaTorApp app, TextMeasurer measurer, PageSpec spec, Continuation continuation) {
        super(2, continuation);
        this.index = index;
        this.tocEntries = tocEntries;
        this.pages = pages;
        this.scope = scope;
        this.layoutCounter = layoutCounter;
        this.chapters = chapters;
        this.mutex = mutex;
        this.application = app;
        this.measurer = measurer;
        this.spec = spec;
    }

    @Override
    public final Continuation create(Object var, Continuation completion) {
        // The var argument is dropped. Each copy keeps the same captured inputs and takes only the
        // new completion.
        return new LoadBookCoroutine(this.index, this.tocEntries, this.pages, this.scope, this.layoutCounter, this.chapters, this.mutex, this.application, this.measurer, this.spec, completion);
    }

    @Override
    public final Object invoke(Object var, Object continuation) {
        Continuation copy = create(var, (Continuation) continuation);
        // Returns invokeSuspend's result, which is Unit once prefetchPage returns. An exception
        // from prefetchPage propagates, because nothing here catches it.
        return ((LoadBookCoroutine) copy).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The argument order differs from the constructor: index is passed last here.
        ReaderPageContent.prefetchPage(this.tocEntries, this.pages, this.scope, this.layoutCounter, this.chapters, this.mutex, this.application,
                this.measurer, this.spec, this.index
        );
        return Unit.INSTANCE;
    }
}
