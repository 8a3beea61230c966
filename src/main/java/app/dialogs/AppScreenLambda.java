/*
 * Wraps the app object, a flags value and a selector so one class can re-run either the settings
 * screen or the shared app content during recomposition. invoke derives the force value from the
 * stored flags and hands it, with the composer and the app, to the screen chosen by kind. Only the
 * app object is captured, so both screens receive that same single argument.
 */
package app.dialogs;

import androidx.compose.runtime.Composer;

import app.settings.SettingsScreen;
import app.shared.SharedComposables;

import com.cydator.reader.CydaTorApp;

/**
 * Recomposes an app-wide screen; {@code kind} selects which one.
 */
public final class AppScreenLambda implements kotlin.jvm.functions.Function2 {
   /**
    * Any value outside 0 to 3, including negatives, takes the default branch and shows the shared
    * app content, just as 3 does.
    */
   public final int kind;
   public final CydaTorApp app;
   public final int flags;

   /**
    * kind is the last parameter, so a call with (app, 0, 2) stores flags 0 and shows
    * SettingsScreen.
    */
   public AppScreenLambda(CydaTorApp app, int flags, int kind) {
      this.kind = kind;
      this.app = app;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object $composer, Object $changed) {
      int kind = this.kind;
      Composer composer = (Composer)$composer;
      // All kinds set bit 0 of flags before passing it through updateChangedFlags. Kinds 0-2 show
      // SettingsScreen, and 3 or higher show the shared app content.
      switch (kind) {
         case 0:
            {
               int force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
               SettingsScreen.show(this.app, composer, force);
               return kotlin.Unit.INSTANCE;
            }
         case 1:
            {
               int force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
               SettingsScreen.show(this.app, composer, force);
               return kotlin.Unit.INSTANCE;
            }
         case 2:
            {
               int force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
               SettingsScreen.show(this.app, composer, force);
               return kotlin.Unit.INSTANCE;
            }
         case 3:
            {
               int force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
               SharedComposables.showAppContent(this.app, composer, force);
               return kotlin.Unit.INSTANCE;
            }
         default:
            {
               int force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
               SharedComposables.showAppContent(this.app, composer, force);
               return kotlin.Unit.INSTANCE;
            }
      }
   }
}
