/*
 * Restart body for the info row: each call re-runs PaymentScreens.showInfoRow with the label,
 * value, emphasis flag and defaults mask captured at first composition. The composer comes from
 * the first argument, and the incoming changed value in the second argument is ignored in favour
 * of the captured one.
 */
package app.payment2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes the info row with its captured arguments and default mask. */
public final class InfoRowLambda implements Function2 {
    public final String label;
    public final String value;
    public final boolean emphasized;
    public final int changed;
    public final int defaults;

    public InfoRowLambda(String label, String value, boolean emphasized, int changed, int defaults) {
        this.label = label;
        this.value = value;
        this.emphasized = emphasized;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The low bit is ORed into the captured mask before updateChangedFlags adjusts it.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        String label = this.label;
        boolean emphasized = this.emphasized;
        int defaults = this.defaults;
        PaymentScreens.showInfoRow(label, value, emphasized, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
