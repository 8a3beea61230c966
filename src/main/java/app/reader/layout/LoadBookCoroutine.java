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
 * Coroutine that prefetches the page at index with the captured layout inputs.
 */
public final class LoadBookCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PageSpec layoutSpec;
    public final int index;
    public final TextMeasurer measure;
    public final CoroutineScope source;
    public final SnapshotStateMap currentPageState;
    public final CydaTorApp application;
    public final List tocEntries;
    public final Mutex repository;
    public final MutableIntState pageCountState;
    public final SnapshotStateMap pageStates;

    public LoadBookCoroutine(int index, List chapter, SnapshotStateMap pageStates, CoroutineScope source, MutableIntState pageCountState, SnapshotStateMap currentPageState, Mutex repository, CydaTorApp app, TextMeasurer measure, PageSpec layoutSpec, Continuation continuation) {
        super(2, continuation);
        this.index = index;
        this.tocEntries = chapter;
        this.pageStates = pageStates;
        this.source = source;
        this.pageCountState = pageCountState;
        this.currentPageState = currentPageState;
        this.repository = repository;
        this.application = app;
        this.measure = measure;
        this.layoutSpec = layoutSpec;
    }

    @Override
    public final Continuation create(Object var, Continuation completion) {
        List tocEntries = this.tocEntries;
        CoroutineScope source = this.source;
        CydaTorApp application = this.application;
        return new LoadBookCoroutine(this.index, tocEntries, this.pageStates, source, this.pageCountState, this.currentPageState, this.repository, application, this.measure, this.layoutSpec, completion);
    }

    @Override
    public final Object invoke(Object var, Object continuation) {
        Continuation completions = create(var, (Continuation) continuation);
        // Runs the body directly on a fresh copy, which has no suspension points.
        return ((LoadBookCoroutine) completions).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List tocEntries = this.tocEntries;
        SnapshotStateMap pageStates = this.pageStates;
        CoroutineScope source = this.source;
        CydaTorApp application = this.application;
        TextMeasurer measure = this.measure;
        ReaderPageContent.prefetchPage(tocEntries, pageStates, source, this.pageCountState, this.currentPageState, this.repository, application,
                measure, this.layoutSpec, this.index
        );
        return Unit.INSTANCE;
    }
}
