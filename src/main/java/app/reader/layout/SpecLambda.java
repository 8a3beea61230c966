package app.reader.layout;

import app.render.PageRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda; kind 0 renders a page block, 1 a head, any other kind a title page.
 */
public final class SpecLambda implements Function2 {
    public final float state;
    public final int flags;
    public final Object target;
    public final int kind;

    /**
     * This constructor always builds kind 0, so target must be a PageSpec.
     */
    public SpecLambda(float g, PageSpec p, int i) {
        this.kind = 0;
        this.state=g;
        this.target = p;
        this.flags = i;
    }

    public SpecLambda(Object h, float g, int i, int a) {
        this.kind = a;
        this.target = h;
        this.state=g;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        int changedFlags;
        switch (kind) {
            case 0:
                {
                    changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    PageRenderer.renderBlock(state, (PageSpec) target, c, changedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    // Kind 1 requires a HeadLayout target; other kinds need a TitlePageSpec.
                    PageRenderer.renderHead((HeadLayout) target, state, c, changedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    PageRenderer.renderTitlePage((TitlePageSpec) target, state, c, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

}
