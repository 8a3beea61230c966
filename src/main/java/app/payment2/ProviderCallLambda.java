package app.payment2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes one of the composables that take a single text. */
public final class ProviderCallLambda implements Function2 {
    public final int id;
    public final String text;
    public final int changed;

    public ProviderCallLambda(String text, int changed, int id) {
        this.id = id;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.id;
        Composer composer = (Composer) composerArg;
        switch (id) {
            case 0:
                {
                    // Every id shows the payment message (the order code) with the text; the
                    // provider call and dialog composables of ids 1 and up do not exist.
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PaymentScreens.showMessage(text, composer, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PaymentScreens.showMessage(text, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PaymentScreens.showMessage(text, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
