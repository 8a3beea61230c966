package app.payment;

import app.shared.SharedComposables;

import com.cydator.reader.CydaTorApp;

/**
 * The root composable that MainActivity hosts: restores the session and shows the screen for its
 * state; {@code flags} are the changed flags it was created with.
 */
public final class AppContentLambda implements kotlin.jvm.functions.Function2 {
   public final int flags;
   public final CydaTorApp app;

   public AppContentLambda(int flags, CydaTorApp app) {
      this.flags = flags;
      this.app = app;
   }

   @Override
   public final Object invoke(Object $composer, Object $changed) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)$composer;
      // The $changed argument is ignored. The stored flags, with bit 0 forced on, go through
      // updateChangedFlags on every call.
      SharedComposables.showAppContent(this.app, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
      return kotlin.Unit.INSTANCE;
   }
}
