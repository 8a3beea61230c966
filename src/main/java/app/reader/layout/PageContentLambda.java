/*
 * Renders one label item on each invoke by passing the captured title, subtitle, selected and
 * enabled flags, tap and long-tap handlers and item height to ItemsKt.labelItem, in the
 * constructor's order, together with the composer it receives.
 */
package app.reader.layout;

import app.items.ItemsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PageContentLambda implements Function2 {
    public final int flags;
    public final float itemHeight;
    public final Function0 onLongTap;
    public final Function0 onTap;
    public final boolean selected;
    public final boolean enabled;
    public final String subtitle;
    public final String title;

    public PageContentLambda(String title, String subtitle, boolean selected, boolean enabled, Function0 onTap,
            Function0 onLongTap, float itemHeight, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.selected = selected;
        this.enabled = enabled;
        this.onTap = onTap;
        this.onLongTap = onLongTap;
        this.itemHeight = itemHeight;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // The incoming int is unboxed and unused; only the captured flags count, with bit 0 set,
        // so 8 is passed on as 9.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ItemsKt.labelItem(title, subtitle, selected, enabled, onTap, onLongTap, itemHeight, c, changedFlags);
        return Unit.INSTANCE;
    }

}
