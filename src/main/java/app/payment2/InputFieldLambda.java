package app.payment2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes the input field with its captured arguments and default mask. */
public final class InputFieldLambda implements Function2 {
    public final String text;
    public final String label;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public InputFieldLambda(String text, String label, boolean enabled, int changed, int defaults) {
        this.text = text;
        this.label = label;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The lowest bit is forced on in the change mask; the defaults mask is passed unchanged so
        // the callee fills in omitted arguments.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        String text = this.text;
        boolean enabled = this.enabled;
        int defaults = this.defaults;
        PaymentScreens.showInputField(text, label, enabled, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
