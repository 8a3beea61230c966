/*
 * Calls one of three PageRenderer functions with a height, a target object and the composer: kind
 * 0 renders a block from a PageSpec, kind 1 a head from a HeadLayout, and every other kind a title
 * page from a TitlePageSpec. target is cast back to the type its kind needs, so a mismatched pair
 * throws ClassCastException on invoke.
 */
package app.reader.layout;

import app.render.PageRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpecLambda implements Function2 {
    public final float height;
    public final int flags;
    public final Object target;
    public final int kind;

    /**
     * Shortcut that always builds kind 0, so target is a PageSpec.
     */
    public SpecLambda(float height, PageSpec spec, int flags) {
        this.kind = 0;
        this.height = height;
        this.target = spec;
        this.flags = flags;
    }

    /**
     * The caller must pair kind with a target of the matching type.
     */
    public SpecLambda(Object target, float height, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.height = height;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        int changedFlags;
        switch (this.kind) {
            case 0:
                {
                    changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    PageRenderer.renderBlock(height, (PageSpec) target, c, changedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    PageRenderer.renderHead((HeadLayout) target, height, c, changedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    PageRenderer.renderTitlePage((TitlePageSpec) target, height, c, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

}
