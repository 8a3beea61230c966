/*
 * Calls back into PageRenderer with the block, its piece, width, page spec and callback captured
 * at construction, passing along the composer that invoke receives. kind 0 renders a text block
 * from its lines piece; any other kind renders a table's rows. The int that arrives with the
 * composer is unboxed and dropped: the captured changed value, with its lowest bit set, is run
 * through updateChangedFlags and passed on instead.
 */
package app.reader.layout;

import app.render.PageRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BlockLambda implements Function2 {
    public final BlockSpec piece;
    public final float width;
    public final ContentBlock block;
    public final PageSpec spec;
    public final Function1 callback;
    public final int changed;
    /**
     * 0 selects text rendering; every other value selects table rows, so one constructor serves
     * both.
     */
    public final int kind;

    public BlockLambda(ContentBlock block, BlockSpec piece, float width, PageSpec spec,Function1 callback, int changed, int kind) {
        this.kind = kind;
        this.block = block;
        this.piece = piece;
        this.width = width;
        this.spec = spec;
        this.callback = callback;
        this.changed=changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            default:
                {
                    androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
                    ((Integer) p2).intValue();
                    // changed | 1 sets the lowest bit: a captured 4 goes in as 5, and 5 stays 5.
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // The block must be a TableBlock and the piece its RowsBlock slice here, or the
                    // casts throw.
                    PageRenderer.renderRows((RowsBlock) piece, (TableBlock) block, width, spec, callback, c, changedFlags);
                    return Unit.INSTANCE;
                }
            case 0:
                {
                    androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
                    ((Integer) p2).intValue();
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Kind 0 requires a TextBlock with a LinesBlock piece.
                    PageRenderer.renderText((TextBlock) block, (LinesBlock) piece, width, spec, callback, c, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
