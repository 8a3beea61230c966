package app.dialogs;

/**
 * Composable lambda instances for button content.
 */
public abstract class ButtonComposables {
   public static final T.a_2 primaryButton;
   public static final T.a_2 secondaryButton;

   static {
      // Each key is distinct from the keys in DialogComposables.
      primaryButton = new T.a_2(1305035448, DialogButtons.updateContent, false);
      secondaryButton = new T.a_2(477819617, DialogButtons.laterContent, false);
   }
}
