/*
 * Keeps the arguments of one drawerMenu call so that Compose can run it again. The constructor
 * stores every argument once in a final field, and invoke hands them back to drawerMenu unchanged,
 * with the Composer it receives and the stored flags.
 */
package app.reader.layout;

import app.items.ItemsKt;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that replays drawerMenu with every captured argument.
 */
public final class DrawerMenuLambda implements Function2 {
    public final Integer current;
    /**
     * Changed-flags of the call being replayed.
     */
    public final int flags;
    public final List items;
    public final Function1 onLink;
    public final Function0 onSettings;
    public final Function0 onDownload;
    public final Function1 onPick;
    public final Function0 onAccount;
    public final Pair range;

    public DrawerMenuLambda(
            List items, Integer current, Pair range, Function1 onLink, Function1 onPick, Function0 onSettings, Function0 onDownload, Function0 onAccount, int flags) {
        this.items = items;
        this.current = current;
        this.range = range;
        this.onLink = onLink;
        this.onPick = onPick;
        this.onSettings = onSettings;
        this.onDownload = onDownload;
        this.onAccount = onAccount;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a Composer; any other type fails the cast.
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 of Compose's changed flags forces the replayed call to recompose.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ItemsKt.drawerMenu(items, current, range, onLink, onPick, onSettings, onDownload, onAccount, c, changedFlags);
        return Unit.INSTANCE;
    }

}
