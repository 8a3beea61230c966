/*
 * Captures the app object, a holder and flags so recomposition can call
 * UpdateComposables.showPhoneBinding again with them. invoke sets bit 0 of the captured flags and
 * passes the result through updateChangedFlags; every kind takes this same path.
 */
package app.dialogs;

import androidx.compose.runtime.Composer;

import com.cydator.reader.CydaTorApp;

/**
 * Recomposes the phone-binding screen with the given content.
 */
public final class PhoneBindingLambda implements kotlin.jvm.functions.Function2 {
   public final int kind;
   public final CydaTorApp app;
   public final runtime.ComposableLambdaHolder state;
   public final int flags;

   public PhoneBindingLambda(CydaTorApp app, runtime.ComposableLambdaHolder state, int flags, int kind) {
      this.kind = kind;
      this.app = app;
      this.state = state;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object $composer, Object $changed) {
      Composer composer = (Composer)$composer;
      int force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      UpdateComposables.showPhoneBinding(this.app, this.state, composer, force);
      return kotlin.Unit.INSTANCE;
   }
}
