package app.reader.layout;

import app.render.PageRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    public final FigureBlock figure;
    public final Function2 state;
    public final int flags;
    public final float foot;
    public final Function2 head;

    public ComposeLambda(FigureBlock f, float g, Function2 o, Function2 o2, int i) {
        this.figure = f;
        this.foot = g;
        head = o;
        state = o2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        PageRenderer.renderFigure(figure, foot, head, state, c, changedFlags);
        return Unit.INSTANCE;
    }
}
