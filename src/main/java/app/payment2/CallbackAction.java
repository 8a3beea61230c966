/*
 * Adapts a one-argument callback into a no-argument action: invoking it passes null to the stored
 * callback and returns Unit. Both switch branches do the same thing, so the id never changes the
 * behaviour.
 */
package app.payment2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Calls the callback with null. */
public final class CallbackAction implements Function0 {
    public final int id;
    public final kotlin.jvm.functions.Function1 callback;

    public CallbackAction(int id, kotlin.jvm.functions.Function1 callback) {
        this.id = id;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                {
                    callback.invoke(null);
                    return Unit.INSTANCE;
                }
            default:
                {
                    callback.invoke(null);
                    return Unit.INSTANCE;
                }
        }
    }
}
