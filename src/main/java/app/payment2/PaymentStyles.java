/*
 * Holds twenty static composable-lambda holders, one for each button or field label on the payment
 * screens, all built once when the class is initialised. Each holder pairs a fixed integer key
 * with a body taken from ButtonLabels or FieldLabels, so every screen that reads a field gets the
 * same instance. Because the class is abstract it is not instantiated directly and is only read
 * through its static fields.
 */
package app.payment2;

/** Composable lambda singletons of the payment screens, each registered under its own compose key. */
public abstract class PaymentStyles {
    /**
     * Field names describe the label each holder renders, but the body actually used is whichever
     * ButtonLabels or FieldLabels member the static block assigns to it.
     */
    public static final runtime.ComposableLambdaHolder getBookButton;
    public static final runtime.ComposableLambdaHolder sendForCheckingButton;
    public static final runtime.ComposableLambdaHolder lastFourDigitsLabel;
    public static final runtime.ComposableLambdaHolder lastFourDigitsPlaceholder;
    public static final runtime.ComposableLambdaHolder checkNowButton;
    public static final runtime.ComposableLambdaHolder openBookButton;
    public static final runtime.ComposableLambdaHolder startAgainButton;
    public static final runtime.ComposableLambdaHolder promoCodeLabel;
    public static final runtime.ComposableLambdaHolder copyButton;
    public static final runtime.ComposableLambdaHolder phoneNumberLabel;
    public static final runtime.ComposableLambdaHolder phonePlaceholder;
    public static final runtime.ComposableLambdaHolder signInButton;
    public static final runtime.ComposableLambdaHolder havePromoCodeButton;
    public static final runtime.ComposableLambdaHolder alreadyHaveItSignInButton;
    public static final runtime.ComposableLambdaHolder applyButton;
    public static final runtime.ComposableLambdaHolder continueButton;
    public static final runtime.ComposableLambdaHolder alreadyHaveItSignInAltButton;
    public static final runtime.ComposableLambdaHolder iPaidButton;
    public static final runtime.ComposableLambdaHolder transactionPlaceholder;
    public static final runtime.ComposableLambdaHolder sendForCheckingRetryButton;

    static {
        // Bodies come from two holders, button and field labels; each field takes exactly one
        // body, and the order of these lines only matters in that every field is assigned once.
        // The third argument is false for every entry here, so all twenty are built the same way
        // apart from key and body.
        getBookButton = new runtime.ComposableLambdaHolder(-2009511850, ButtonLabels.getBookButton, false);
        // Every key in this block is different from the others. Keep it that way when adding a
        // holder, so that no two holders share a key.
        sendForCheckingButton = new runtime.ComposableLambdaHolder(-1767439197, ButtonLabels.sendForCheckingButton, false);
        // Field-label holders take their bodies from FieldLabels and buttons take theirs from
        // ButtonLabels; the two kinds are interleaved here rather than grouped.
        lastFourDigitsLabel = new runtime.ComposableLambdaHolder(311820654, FieldLabels.lastFourDigitsLabel, false);
        lastFourDigitsPlaceholder = new runtime.ComposableLambdaHolder(179496909, FieldLabels.lastFourDigitsPlaceholder, false);
        checkNowButton = new runtime.ComposableLambdaHolder(-181184060, ButtonLabels.checkNowButton, false);
        openBookButton = new runtime.ComposableLambdaHolder(1888339281, ButtonLabels.openBookButton, false);
        startAgainButton = new runtime.ComposableLambdaHolder(1995531364, ButtonLabels.startAgainButton, false);
        promoCodeLabel = new runtime.ComposableLambdaHolder(1325946901, FieldLabels.promoCodeLabel, false);
        copyButton = new runtime.ComposableLambdaHolder(874175436, ButtonLabels.copyButton, false);
        phoneNumberLabel = new runtime.ComposableLambdaHolder(-1586974248, FieldLabels.phoneNumberLabel, false);
        phonePlaceholder = new runtime.ComposableLambdaHolder(-1394043047, FieldLabels.phonePlaceholder, false);
        signInButton = new runtime.ComposableLambdaHolder(309748802, ButtonLabels.signInButton, false);
        havePromoCodeButton = new runtime.ComposableLambdaHolder(-358613989, ButtonLabels.havePromoCodeButton, false);
        alreadyHaveItSignInButton = new runtime.ComposableLambdaHolder(-429993208, ButtonLabels.alreadyHaveItSignInButton, false);
        applyButton = new runtime.ComposableLambdaHolder(1802055602, ButtonLabels.applyButton, false);
        continueButton = new runtime.ComposableLambdaHolder(-237417099, ButtonLabels.continueButton, false);
        // This holder has its own key and its own body, separate from alreadyHaveItSignInButton,
        // so the two labels can differ in content.
        alreadyHaveItSignInAltButton = new runtime.ComposableLambdaHolder(-1248164481, ButtonLabels.alreadyHaveItSignInAltButton, false);
        iPaidButton = new runtime.ComposableLambdaHolder(365983456, ButtonLabels.iPaidButton, false);
        transactionPlaceholder = new runtime.ComposableLambdaHolder(128546042, FieldLabels.transactionPlaceholder, false);
        // Like the one above, this holder is distinct from sendForCheckingButton, with its own key
        // and body. It is the last field assigned, and after it every static field is non-null.
        sendForCheckingRetryButton = new runtime.ComposableLambdaHolder(-1998724958, ButtonLabels.sendForCheckingRetryButton, false);
    }
}
