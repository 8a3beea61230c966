package app.reader.layout;

import app.render.PageRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that replays renderScreen with the captured arguments.
 */
public final class ReaderLambda2 implements Function2 {
    public final ScreenPage layoutState;
    public final PageLocator scope;
    public final PageSpec pager;
    public final Function2 content;
    public final Function1 onSwipe;
    public final Function1 onTap;
    public final Function2 footer;
    public final int flags;

    public ReaderLambda2(
            ScreenPage st,
            PageLocator sc,
            PageSpec pg,
            Function2 cnt,
            Function1 sw,
            Function1 t,
            Function2 foot,
            int fl) {
        layoutState = st;
        scope = sc;
        pager = pg;
        content = cnt;
        onSwipe = sw;
        onTap = t;
        footer = foot;
        flags = fl;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // Bit 1 forced on so the replay recomposes instead of skipping.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        PageRenderer.renderScreen(layoutState, scope, pager, content, onSwipe, onTap, footer, c, changedFlags);
        return Unit.INSTANCE;
    }

}
