/*
 * Holds an ordered list of composable menu items and renders them for a context menu entry.
 * addItem wraps a content source, an enabled flag and a click slot and appends them to slots.
 * content then invokes each slot in order unless the composer lets it skip.
 */
package ui.contextmenu;

import collections.FloatPool;
import composable.ComposableLambda;
import functions.ComposableSlot;
import functions.Function3;
import menu.ContentSource;
import menu.ContentWrapper;
import menu.RenderContentLambda;
import runtime.Composer;
import runtime.LayoutSpec;
import style.ModifierCompanion;

public final class ComposableSlotHost {
    public final FloatPool slots = new FloatPool();

    public static void addItem(ComposableSlotHost host, ContentSource source, boolean enabled, ComposableSlot onClick) {
        ModifierCompanion modifierCompanion = ModifierCompanion.instance;
        ContentWrapper wrapper = new ContentWrapper(source, enabled, modifierCompanion, null, onClick);

        ComposableLambda composableLambda = new ComposableLambda(262103052, wrapper, true);
        host.slots.add(composableLambda);
    }

    public final void content(ContextMenuEntry entry, Composer composer, int i) {
        composer.startRestartGroup(1320309496);
        // i carries the caller's change flags; the restart lambda gets them unchanged
        int changed = i;
        if ((i & 6) == 0) {
            changed |= composer.changed(entry) ? 4 : 2;
        }
        if ((i & 48) == 0) {
            changed |= composer.changed(this) ? 32 : 16;
        }
        // Skips only when both inputs are known unchanged and bit 0 is clear, that is changed & 19
        // == 18. With i = 0 and neither entry nor host changed, changed = 2 | 16 = 18; if the
        // entry changed it is 4 | 16 = 20, and 20 & 19 = 16, so the slots run.
        if ((changed & 19) != 18 || !composer.skipping()) {
            FloatPool list = this.slots;
            // Size is read once before the loop; each slot receives only the entry's change bits,
            // changed & 14.
            int size = list.size();
            for (int i2 = 0; i2 < size; i2++) {
                ((Function3) list.get(i2)).invoke(entry, composer, changed & 14);
            }
        } else {
            composer.skipToGroupEnd();
        }
        LayoutSpec scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.block = new RenderContentLambda(i, 8, this, entry);
        }
    }
}
