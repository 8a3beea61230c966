/*
 * Holds one untyped target, a flags value and a selector so recomposition can re-run either the
 * update banner or the payment-rejected screen. The force value is computed once before the
 * switch, and the target is cast only when the screen is chosen: kind 0 needs an AppRelease, and
 * any other kind a PaymentViewModel.
 */
package app.dialogs;

import app.api.AppRelease;
import app.payment2.PaymentScreens;
import app.payment2.PaymentViewModel;
import androidx.compose.runtime.Composer;

/**
 * Recomposes a screen taking one argument; {@code kind} selects the screen.
 */
public final class TargetScreenLambda implements kotlin.jvm.functions.Function2 {
   public final int kind;
   public final Object target;
   public final int flags;

   public TargetScreenLambda(int flags, int kind, Object target) {
      this.kind = kind;
      this.target = target;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object $composer, Object $changed) {
      Composer composer = (Composer)$composer;
      int $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      switch (this.kind) {
         case 0:
            UpdateComposables.showUpdateBanner((AppRelease)this.target, composer, $force);
            return kotlin.Unit.INSTANCE;
         default:
            PaymentScreens.showPaymentRejected((PaymentViewModel)this.target, composer, $force);
            return kotlin.Unit.INSTANCE;
      }
   }
}
