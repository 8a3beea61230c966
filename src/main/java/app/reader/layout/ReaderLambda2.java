/*
 * Renders one screen page on each invoke: PageRenderer.renderScreen receives the captured page,
 * its locator, the page spec and the image-loading, footnote, table and figure callbacks, in the
 * constructor's order, followed by the composer invoke is given.
 */
package app.reader.layout;

import app.render.PageRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReaderLambda2 implements Function2 {
    public final ScreenPage page;
    public final PageLocator locator;
    public final PageSpec spec;
    public final Function2 loadImage;
    public final Function1 onFootnote;
    public final Function1 onTable;
    public final Function2 onFigure;
    public final int flags;

    public ReaderLambda2(
            ScreenPage page,
            PageLocator locator,
            PageSpec spec,
            Function2 loadImage,
            Function1 onFootnote,
            Function1 onTable,
            Function2 onFigure,
            int flags) {
        this.page = page;
        this.locator = locator;
        this.spec = spec;
        this.loadImage = loadImage;
        this.onFootnote = onFootnote;
        this.onTable = onTable;
        this.onFigure = onFigure;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // The int that arrives with the composer is ignored; the captured flags, with the lowest
        // bit set, e.g. 0 becoming 1, go through updateChangedFlags instead.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        PageRenderer.renderScreen(page, locator, spec, loadImage, onFootnote, onTable, onFigure, c, changedFlags);
        return Unit.INSTANCE;
    }

}
