/*
 * Holds a figure block, its height and the image-loading and figure callbacks, and on each invoke
 * hands them with the incoming composer to PageRenderer.renderFigure in that same order.
 */
package app.reader.layout;

import app.render.PageRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that replays renderFigure with every captured argument.
 */
public final class ComposeLambda implements Function2 {
    public final FigureBlock figure;
    public final Function2 onFigure;
    public final int flags;
    public final float height;
    public final Function2 loadImage;

    public ComposeLambda(FigureBlock figure, float height, Function2 loadImage, Function2 onFigure, int flags) {
        this.figure = figure;
        this.height = height;
        this.loadImage = loadImage;
        this.onFigure = onFigure;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // The incoming int is ignored; the captured flags with bit 0 set are used instead, so
        // flags 2 is passed on as 3.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        PageRenderer.renderFigure(figure, height, loadImage, onFigure, c, changedFlags);
        return Unit.INSTANCE;
    }
}
