package app.reader.layout;

import app.render.PageRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda; kind 0 renders a text block, any other kind a rows block.
 */
public final class BlockLambda implements Function2 {
    public final BlockSpec target;
    public final float text;
    public final ContentBlock tert;
    public final PageSpec enable;
    public final Function1 bk;
    public final int sec;
    public final int kind;

    public BlockLambda(ContentBlock b, BlockSpec bkg, float g, PageSpec g2,Function1 b2, int i, int a) {
        this.kind = a;
        this.tert = b;
        this.target = bkg;
        this.text = g;
        this.enable = g2;
        this.bk = b2;
        this.sec=i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            default:
                {
                    androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
                    ((Integer) p2).intValue();
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(sec | 1);
                    // The block must be a TableBlock and the target its RowsBlock slice here, or the
                    // casts throw.
                    PageRenderer.renderRows((RowsBlock) target, (TableBlock) tert, text, enable, bk, c, changedFlags);
                    return Unit.INSTANCE;
                }
            case 0:
                {
                    androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
                    ((Integer) p2).intValue();
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(sec | 1);
                    // Kind 0 requires a TextBlock with a LinesBlock target.
                    PageRenderer.renderText((TextBlock) tert, (LinesBlock) target, text, enable, bk, c, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
