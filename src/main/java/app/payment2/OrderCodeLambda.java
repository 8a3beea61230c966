/*
 * Restart body for the order-code composable: each call re-runs PaymentScreens.showOrderCode with
 * the text and changed mask captured at construction. The id selects a switch branch, but id 0, id
 * 1 and any other value make the same call, so the output never depends on it.
 */
package app.payment2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes the order code with its Copy button. */
public final class OrderCodeLambda implements Function2 {
    public final int id;
    public final String text;
    public final int changed;

    /**
     * The argument order differs from the field order: the text and mask come first and the id
     * comes last.
     */
    public OrderCodeLambda(String text, int changed, int id) {
        this.id = id;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second invoke argument is never read; only the captured mask feeds
        // updateChangedFlags.
        int id = this.id;
        Composer composer = (Composer) composerArg;
        switch (id) {
            case 0:
                {
                    // Every id shows the order code with its Copy button; the other
                    // composables of ids 1 and up do not exist.
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PaymentScreens.showOrderCode(text, composer, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PaymentScreens.showOrderCode(text, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PaymentScreens.showOrderCode(text, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
