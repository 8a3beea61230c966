/*
 * Supplies the text labels and placeholders for a payment form's input fields as composable
 * lambdas that take a Composer and a changed-flags number. The six shared instances differ only in
 * index, and invoke switches on that index to emit one fixed string through TextKt.text. Every
 * branch follows the same skip rule and returns Unit.
 */
package app.payment2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import material.TextKt;

public final class PromptFieldContent implements Function2 {
    public static final PromptFieldContent lastFourDigitsField = new PromptFieldContent(0);
    public static final PromptFieldContent lastFourDigitsPlaceholder = new PromptFieldContent(1);
    public static final PromptFieldContent promoCodeField = new PromptFieldContent(2);
    public static final PromptFieldContent phoneNumberField = new PromptFieldContent(3);
    public static final PromptFieldContent phonePlaceholder = new PromptFieldContent(4);
    public static final PromptFieldContent transactionPlaceholder = new PromptFieldContent(5);
    /**
     * Chooses the branch in invoke: 0 to 4 have their own strings, and 5 or any other value falls
     * to the default branch.
     */
    public final int index;

    public PromptFieldContent(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch(this.index) {
            case 0: {
                Composer composer = (Composer) composerArg;
                Number number = (Number) changedArg;
                // The group is skipped only when the low two bits of the changed number equal 2
                // and the composer reports skipping. Changed 6 (binary 110) can skip, while 7 or 0
                // always emits the text.
                if ((number.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The string is the only argument that varies between branches; every other
                    // argument is identical in all six calls.
                    TextKt.text("Last 4 digits of your account", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                Number number = (Number) changedArg;
                if ((number.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Sample digits emitted for index 1, the instance named
                    // lastFourDigitsPlaceholder.
                    TextKt.text("8971", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                Number number = (Number) changedArg;
                if ((number.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.text("Promo code", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                Number number = (Number) changedArg;
                if ((number.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.text("Phone number", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                Number number = (Number) changedArg;
                if ((number.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Text for index 4, phonePlaceholder; the ellipsis characters are part of the
                    // literal.
                    TextKt.text("09… or +1… +44…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Reached by transactionPlaceholder at index 5 and by any instance constructed with an
            // index outside 0 to 4.
            default: {
                Composer composer = (Composer) composerArg;
                Number number = (Number) changedArg;
                if ((number.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.text("DIQ869ROT8", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
