package app.payment2;

import A.g0_2;

import I.N2_2;

import L.c0_2;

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
    public final c0_2 codeState;

    public TransactionHintLambda(boolean valid, String code, Order order, PayMethod method, c0_2 codeState) {
        this.valid = valid;
        this.code = code;
        this.order = order;
        this.method = method;
        this.codeState = codeState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        L.p_2 composer = (L.p_2) composerArg;
        // When the low two bits of the change flags equal 2 and the composer allows skipping,
        // nothing is drawn this pass.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.x()) {
            composer.L();
        } else if (!T2.j_2.q0((String) codeState.getValue()) && !valid) {
            Order order = this.order;
            String code = this.code;
            // Entering the order number itself gets its own hint, checked before the digits-only
            // case.
            boolean equals = code.equals(order.sno);
            PayMethod method = this.method;
            String label = method.label;
            String hint;
            choose: {
                if (equals) {
                    hint = g0_2.m("That's your order code. The transaction number is in ", label, "'s SMS.");
                } else {
                    // A telebirr code made of digits only is most likely a phone number.
                    if (method.id.equals("telebirr")) {
                        // The loop only reaches the phone-number hint when every character is a
                        // digit; an empty code also passes it, but blank codes are filtered above.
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
                    hint = g0_2.m("Check it against ", label, "'s SMS.");
                }
            }
            N2_2.b(hint, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
