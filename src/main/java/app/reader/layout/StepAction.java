package app.reader.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click action that scrolls one step: kind 0 backward (-1), any other kind forward (+1).
 */
public final class StepAction implements Function0 {
    public final int step;
    public final w.d_2 page;
    public final b3.e_2 controller;
    public final int kind;

    public StepAction(b3.e_2 k, w.d_2 p, int i, int a) {
        this.kind = a;
        this.controller = k;
        this.page = p;
        this.step = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    ReaderPageContent.scrollToPage(controller, page, step, -1);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ReaderPageContent.scrollToPage(controller, page, step, 1);
                    return Unit.INSTANCE;
                }
        }
    }

}
