/*
 * Creates two shared holders when the class is initialized, wrapping the dialog update and later
 * button contents, each with its own integer key and false.
 */
package app.dialogs;

/**
 * Composable lambda instances for button content.
 */
public abstract class ButtonComposables {
   public static final runtime.ComposableLambdaHolder primaryButton;
   public static final runtime.ComposableLambdaHolder secondaryButton;

   static {
      primaryButton = new runtime.ComposableLambdaHolder(1305035448, DialogButtons.updateContent, false);
      secondaryButton = new runtime.ComposableLambdaHolder(477819617, DialogButtons.laterContent, false);
   }
}
