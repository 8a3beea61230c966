package app.reader.layout;

import com.cydator.reader.CydaTorApp;

import java.util.List;

/**
 * Coroutine that prefetches the page at index with the captured layout inputs.
 */
public final class LoadBookCoroutine extends E2.j_2 implements L2.e_2 {
    public final LayoutSpec layoutSpec;
    public final int index;
    public final F0.I_2 measure;
    public final b3.e_2 source;
    public final V.w_2 currentPageState;
    public final CydaTorApp application;
    public final List tocEntries;
    public final f3.a_2 repository;
    public final L.g0_2 pageCountState;
    public final V.w_2 pageStates;

    public LoadBookCoroutine(int index, List chapter, V.w_2 pageStates, b3.e_2 source, L.g0_2 pageCountState, V.w_2 currentPageState, f3.a_2 repository, CydaTorApp app, F0.I_2 measure, LayoutSpec layoutSpec, C2.d_2 continuation) {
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
        // Fields are set before super, as in BackgroundJob.
        super(2, continuation);
    }

    @Override
    public final C2.d_2 create(Object var, C2.d_2 completion) {
        List tocEntries = this.tocEntries;
        b3.e_2 source = this.source;
        CydaTorApp application = this.application;
        return new LoadBookCoroutine(this.index, tocEntries, this.pageStates, source, this.pageCountState, this.currentPageState, this.repository, application, this.measure, this.layoutSpec, completion);
    }

    @Override
    public final Object invoke(Object var, Object continuation) {
        C2.d_2 completions = create(var, (C2.d_2) continuation);
        // Runs the body directly on a fresh copy, which has no suspension points.
        return ((LoadBookCoroutine) completions).invokeSuspend(y2.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        D2.a_2 suspended = D2.a_2.COROUTINE_SUSPENDED;
        w1.F.g(result);
        List tocEntries = this.tocEntries;
        V.w_2 pageStates = this.pageStates;
        b3.e_2 source = this.source;
        CydaTorApp application = this.application;
        F0.I_2 measure = this.measure;
        ReaderPageContent.prefetchPage(tocEntries, pageStates, source, this.pageCountState, this.currentPageState, this.repository, application,
                measure, this.layoutSpec, this.index
        );
        return y2.z_2.a;
    }
}
