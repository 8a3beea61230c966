/*
 * Builds six shared holders once, at class initialization, each pairing a fixed integer key with
 * one content lambda from DialogButtons or PhoneLimitDialogLambda and the flag false.
 */
package app.dialogs;

/**
 * Composable lambda instances used by the phone-limit dialog.
 */
public abstract class DialogComposables {
   public static final runtime.ComposableLambdaHolder okButton;
   public static final runtime.ComposableLambdaHolder phoneLimitTitle;
   public static final runtime.ComposableLambdaHolder phoneLimitText;
   public static final runtime.ComposableLambdaHolder allowButton;
   public static final runtime.ComposableLambdaHolder denyButton;
   public static final runtime.ComposableLambdaHolder approvalTitle;

   static {
      okButton = new runtime.ComposableLambdaHolder(-753236504, DialogButtons.okContent, false);
      // This slot holds the "Both phones are in use" title lambda (kind 0).
      phoneLimitTitle = new runtime.ComposableLambdaHolder(2010693460, PhoneLimitDialogLambda.bothPhonesInUse, false);
      // Wraps the kind 1 instance, the long explanatory text styled with the bodyMedium
      // typography.
      phoneLimitText = new runtime.ComposableLambdaHolder(1718307635, PhoneLimitDialogLambda.copyAlreadyOnTwoPhones, false);
      // allowButton and denyButton are the contents passed by SharePhoneLambda kinds 0 and 1
      // respectively.
      allowButton = new runtime.ComposableLambdaHolder(-2008133939, DialogButtons.allowContent, false);
      denyButton = new runtime.ComposableLambdaHolder(403348126, DialogButtons.denyContent, false);
      approvalTitle = new runtime.ComposableLambdaHolder(2060787513, PhoneLimitDialogLambda.letAnotherPhoneRead, false);
   }
}
