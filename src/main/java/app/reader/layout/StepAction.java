/*
 * Launches a PagerScrollJob in the given scope on each call and returns at once, without waiting
 * for the scroll to finish; the job gets the pager, a step of -1 or +1, and the page count.
 */
package app.reader.layout;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

/**
 * Click action that turns one page: kind 0 backward (-1), any other kind forward (+1); pageCount is
 * the book's page count, which bounds the move.
 */
public final class StepAction implements Function0<Unit> {
    public final int pageCount;
    public final PagerState pager;
    public final CoroutineScope scope;
    public final int kind;

    public StepAction(CoroutineScope scope, PagerState pager, int pageCount, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.pager = pager;
        this.pageCount = pageCount;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                {
                    // EmptyCoroutineContext adds nothing, so the job runs in scope's own context,
                    // and CoroutineStart.DEFAULT schedules it straight away.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PagerScrollJob(pager, -1, pageCount));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Same launch with a step of +1; kind 1 and kind 2 both step forward.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PagerScrollJob(pager, 1, pageCount));
                    return Unit.INSTANCE;
                }
        }
    }

}
