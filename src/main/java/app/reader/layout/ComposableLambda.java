package app.reader.layout;

import app.items.ItemsKt;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that replays pageList with every captured argument.
 */
public final class ComposableLambda implements Function2 {
    public final Integer current;
    public final int flags;
    public final List items;
    public final Function1 onBack;
    public final Function0 onDrop;
    public final Function0 onHeal;
    public final Function1 onMode;
    public final Function0 onPick;
    public final Pair range;

    public ComposableLambda(
            List l, Integer i, Pair p, Function1 f, Function1 o, Function0 s, Function0 c, Function0 co, int in) {
        items = l;
        current = i;
        range = p;
        onBack = f;
        onMode = o;
        onDrop = s;
        onHeal = c;
        onPick = co;
        flags = in;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // The incoming mask is discarded; captured flags with bit 1 forced on drive the call.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ItemsKt.pageList(items, current, range, onBack, onMode, onDrop, onHeal, onPick, c, changedFlags);
        return Unit.INSTANCE;
    }

}
