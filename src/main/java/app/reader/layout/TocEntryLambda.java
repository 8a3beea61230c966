package app.reader.layout;

import app.items.ItemsKt;

import com.cydator.reader.data.model.TocEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that replays tocRow with the captured entry and state.
 */
public final class TocEntryLambda implements Function2 {
    public final int flags;
    public final boolean last;
    public final Function0 onClick;
    public final boolean open;
    public final TocEntry toc;

    public TocEntryLambda(TocEntry t, boolean l, boolean o, Function0 s, int i) {
        toc = t;
        last = l;
        open = o;
        onClick = s;
        flags = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // Bit 1 is forced on so the replayed row always recomposes.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ItemsKt.tocRow(toc, last, open, onClick, c, changedFlags);
        return Unit.INSTANCE;
    }

}
