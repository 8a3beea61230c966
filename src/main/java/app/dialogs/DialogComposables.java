package app.dialogs;

/**
 * Composable lambda instances used by the phone-limit dialog.
 */
public abstract class DialogComposables {
   public static final runtime.ComposableLambdaHolder confirmButton;
   public static final runtime.ComposableLambdaHolder dismissButton;
   public static final runtime.ComposableLambdaHolder removeButton;
   public static final runtime.ComposableLambdaHolder dialogLambda;
   public static final runtime.ComposableLambdaHolder closeLambda;
   public static final runtime.ComposableLambdaHolder deleteLambda;

   static {
      // The integer keys are fixed per slot. Reusing one key for two slots, or changing a key,
      // changes which composable identity each slot gets.
      confirmButton = new runtime.ComposableLambdaHolder(-753236504, PageAnchor.confirmButtonContent, false);
      // Despite the field name, this slot holds the "Both phones are in use" text lambda (kind 0).
      dismissButton = new runtime.ComposableLambdaHolder(2010693460, PhoneLimitDialogLambda.bothPhonesInUse, false);
      // This slot holds the two-phones explanation text (kind 1), not a button action.
      removeButton = new runtime.ComposableLambdaHolder(1718307635, PhoneLimitDialogLambda.copyAlreadyOnTwoPhones, false);
      dialogLambda = new runtime.ComposableLambdaHolder(-2008133939, PageAnchor.dialogLambdaContent, false);
      closeLambda = new runtime.ComposableLambdaHolder(403348126, PageAnchor.closeLambdaContent, false);
      // This slot holds the "Let another phone read?" text, which is the default branch.
      deleteLambda = new runtime.ComposableLambdaHolder(2060787513, PhoneLimitDialogLambda.letAnotherPhoneRead, false);
   }
}
