package app.reader.layout;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

/**
 * Click action that turns one page: kind 0 backward (-1), any other kind forward (+1); step is the
 * book's page count, which bounds the move.
 */
public final class StepAction implements Function0<Unit> {
    public final int step;
    public final PagerState page;
    public final CoroutineScope controller;
    public final int kind;

    public StepAction(CoroutineScope k, PagerState p, int i, int a) {
        this.kind = a;
        this.controller = k;
        this.page = p;
        this.step = i;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                {
                    BuildersKt.launch(controller, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PagerScrollJob(page, -1, step));
                    return Unit.INSTANCE;
                }
            default:
                {
                    BuildersKt.launch(controller, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PagerScrollJob(page, 1, step));
                    return Unit.INSTANCE;
                }
        }
    }

}
