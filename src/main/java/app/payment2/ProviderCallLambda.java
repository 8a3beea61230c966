package app.payment2;

import app.dialogs.ProviderDialogs;
import app.providers.ProviderCalls;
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
        L.p_2 composer = (L.p_2) composerArg;
        switch (id) {
            case 0:
                {
                    // Id 0 shows a payment message, id 1 the provider call, and any other id the
                    // provider dialog, all with the same text.
                    int flags = L.d_2.X(changed | 1);
                    PaymentScreens.showMessage(text, composer, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int flags = L.d_2.X(changed | 1);
                    ProviderCalls.showProviderCall(text, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = L.d_2.X(changed | 1);
                    ProviderDialogs.showProviderDialog(text, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
