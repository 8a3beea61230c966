package app.payment2;

/** Composable lambda singletons of the payment screens, each registered under its own compose key. */
public abstract class PaymentStyles {
    /**
     * Each field wraps one body singleton with a fixed integer key; the key, not the field name,
     * is what identifies the composable, so keys must stay distinct and unchanged for a given
     * body.
     */
    public static final T.a_2 getBookButton;
    public static final T.a_2 sendForCheckingButton;
    public static final T.a_2 lastFourDigitsLabel;
    public static final T.a_2 lastFourDigitsPlaceholder;
    public static final T.a_2 checkNowButton;
    public static final T.a_2 openBookButton;
    public static final T.a_2 startAgainButton;
    public static final T.a_2 promoCodeLabel;
    public static final T.a_2 copyButton;
    public static final T.a_2 phoneNumberLabel;
    public static final T.a_2 phonePlaceholder;
    public static final T.a_2 signInButton;
    public static final T.a_2 havePromoCodeButton;
    public static final T.a_2 alreadyHaveItSignInButton;
    public static final T.a_2 applyButton;
    public static final T.a_2 continueButton;
    public static final T.a_2 alreadyHaveItSignInAltButton;
    public static final T.a_2 iPaidButton;
    public static final T.a_2 transactionPlaceholder;
    public static final T.a_2 sendForCheckingRetryButton;

    static {
        // Bodies come from two holders, button and field labels; each field takes exactly one
        // body, and the order of these lines only matters in that every field is assigned once.
        // The third argument is false for every entry here, so all twenty are built the same way
        // apart from key and body.
        getBookButton = new T.a_2(-2009511850, ButtonLabels.getBookButton, false);
        sendForCheckingButton = new T.a_2(-1767439197, ButtonLabels.sendForCheckingButton, false);
        lastFourDigitsLabel = new T.a_2(311820654, FieldLabels.lastFourDigitsLabel, false);
        lastFourDigitsPlaceholder = new T.a_2(179496909, FieldLabels.lastFourDigitsPlaceholder, false);
        checkNowButton = new T.a_2(-181184060, ButtonLabels.checkNowButton, false);
        openBookButton = new T.a_2(1888339281, ButtonLabels.openBookButton, false);
        startAgainButton = new T.a_2(1995531364, ButtonLabels.startAgainButton, false);
        promoCodeLabel = new T.a_2(1325946901, FieldLabels.promoCodeLabel, false);
        copyButton = new T.a_2(874175436, ButtonLabels.copyButton, false);
        phoneNumberLabel = new T.a_2(-1586974248, FieldLabels.phoneNumberLabel, false);
        phonePlaceholder = new T.a_2(-1394043047, FieldLabels.phonePlaceholder, false);
        signInButton = new T.a_2(309748802, ButtonLabels.signInButton, false);
        havePromoCodeButton = new T.a_2(-358613989, ButtonLabels.havePromoCodeButton, false);
        alreadyHaveItSignInButton = new T.a_2(-429993208, ButtonLabels.alreadyHaveItSignInButton, false);
        applyButton = new T.a_2(1802055602, ButtonLabels.applyButton, false);
        continueButton = new T.a_2(-237417099, ButtonLabels.continueButton, false);
        alreadyHaveItSignInAltButton = new T.a_2(-1248164481, ButtonLabels.alreadyHaveItSignInAltButton, false);
        iPaidButton = new T.a_2(365983456, ButtonLabels.iPaidButton, false);
        transactionPlaceholder = new T.a_2(128546042, FieldLabels.transactionPlaceholder, false);
        sendForCheckingRetryButton = new T.a_2(-1998724958, ButtonLabels.sendForCheckingRetryButton, false);
    }
}
