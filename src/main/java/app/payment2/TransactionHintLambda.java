/*
 * Draws the hint text under the transaction-code field. It renders nothing when the shared state's
 * current value is blank or when the captured validity flag is true. Otherwise it picks one of
 * three messages and draws it with material.TextKt.text. The message depends on the captured code:
 * the order's own code, an all-digit entry for one specific method, or anything else.
 */
package app.payment2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.api.Order;
import app.api.PayMethod;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Hint under the transaction-code input, shown while a non-blank code is not valid. */
public final class TransactionHintLambda implements Function2 {
    public final boolean valid;
    public final String code;
    public final Order order;
    public final PayMethod method;
    public final MutableState codeState;

    public TransactionHintLambda(boolean valid, String code, Order order, PayMethod method, MutableState codeState) {
        this.valid = valid;
        this.code = code;
        this.order = order;
        this.method = method;
        this.codeState = codeState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // When the low two bits equal 2 and the composer is skipping, the group is skipped and the
        // earlier output stays as it was.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (!kotlin.text.StringsKt.isBlank((String) codeState.getValue()) && !valid) {
            Order order = this.order;
            String code = this.code;
            boolean isOrderCode = code.equals(order.getCode());
            PayMethod method = this.method;
            String label = method.getLabel();
            String hint;
            choose: {
                if (isOrderCode) {
                    hint = "That's your order code. The transaction number is in " + label + "'s SMS.";
                } else {
                    // A telebirr code made of digits only is most likely a phone number.
                    if (method.getId().equals("telebirr")) {
                        // The scan stops at the first non-digit and falls through to the generic
                        // message. Reaching the end means every character was a digit, as with
                        // "123456". An empty code also gets the phone-number message, because the
                        // loop ends at once.
                        int index = 0;
                        while (true) {
                            if (index >= code.length()) {
                                hint = "That looks like a phone number. The transaction number has letters too.";
                                break choose;
                            }
                            if (!Character.isDigit(code.charAt(index))) {
                                break;
                            }
                            index++;
                        }
                    }
                    hint = "Check it against " + label + "'s SMS.";
                }
            }
            material.TextKt.text(hint, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
