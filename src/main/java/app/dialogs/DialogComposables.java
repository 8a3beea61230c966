package app.dialogs;

/**
 * Composable lambda instances used by the phone-limit dialog.
 */
public abstract class DialogComposables {
   public static final T.a_2 okButton;
   public static final T.a_2 phoneLimitTitle;
   public static final T.a_2 phoneLimitText;
   public static final T.a_2 allowButton;
   public static final T.a_2 denyButton;
   public static final T.a_2 approvalTitle;

   static {
      // The integer keys are fixed per slot. Reusing one key for two slots, or changing a key,
      // changes which composable identity each slot gets.
      okButton = new T.a_2(-753236504, DialogButtons.okContent, false);
      // This slot holds the "Both phones are in use" title lambda (kind 0).
      phoneLimitTitle = new T.a_2(2010693460, PhoneLimitDialogLambda.bothPhonesInUse, false);
      // This slot holds the two-phones explanation text (kind 1), not a button action.
      phoneLimitText = new T.a_2(1718307635, PhoneLimitDialogLambda.copyAlreadyOnTwoPhones, false);
      allowButton = new T.a_2(-2008133939, DialogButtons.allowContent, false);
      denyButton = new T.a_2(403348126, DialogButtons.denyContent, false);
      // This slot holds the "Let another phone read?" text, which is the default branch.
      approvalTitle = new T.a_2(2060787513, PhoneLimitDialogLambda.letAnotherPhoneRead, false);
   }
}
