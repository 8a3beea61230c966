/*
 * Draws one contents row on each invoke by passing the captured entry, selected and enabled flags
 * and click handler to ItemsKt.tocRow with the incoming composer.
 */
package app.reader.layout;

import app.items.ItemsKt;

import com.cydator.reader.data.model.TocEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TocEntryLambda implements Function2 {
    public final int flags;
    public final boolean selected;
    public final Function0 onClick;
    public final boolean enabled;
    public final TocEntry entry;

    public TocEntryLambda(TocEntry entry, boolean selected, boolean enabled, Function0 onClick, int flags) {
        this.entry = entry;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // Only the captured flags count, with bit 0 set, so 2 is passed on as 3; the incoming int
        // is dropped.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ItemsKt.tocRow(entry, selected, enabled, onClick, c, changedFlags);
        return Unit.INSTANCE;
    }

}
