package app.dialogs;

/**
 * Composable lambda instances used by the phone-limit dialog.
 */
public abstract class DialogComposables {
   public static final T.a_2 confirmButton;
   public static final T.a_2 dismissButton;
   public static final T.a_2 removeButton;
   public static final T.a_2 dialogLambda;
   public static final T.a_2 closeLambda;
   public static final T.a_2 deleteLambda;

   static {
      // The integer keys are fixed per slot. Reusing one key for two slots, or changing a key,
      // changes which composable identity each slot gets.
      confirmButton = new T.a_2(-753236504, DialogButtons.okContent, false);
      // Despite the field name, this slot holds the "Both phones are in use" text lambda (kind 0).
      dismissButton = new T.a_2(2010693460, PhoneLimitDialogLambda.bothPhonesInUse, false);
      // This slot holds the two-phones explanation text (kind 1), not a button action.
      removeButton = new T.a_2(1718307635, PhoneLimitDialogLambda.copyAlreadyOnTwoPhones, false);
      dialogLambda = new T.a_2(-2008133939, DialogButtons.allowContent, false);
      closeLambda = new T.a_2(403348126, DialogButtons.denyContent, false);
      // This slot holds the "Let another phone read?" text, which is the default branch.
      deleteLambda = new T.a_2(2060787513, PhoneLimitDialogLambda.letAnotherPhoneRead, false);
   }
}
