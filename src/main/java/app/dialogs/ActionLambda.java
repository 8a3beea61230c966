/*
 * Holds three untyped arguments, a flags value and a selector so that one class can re-run any of
 * six composable screens during recomposition. invoke casts the composer, sets bit 0 of the stored
 * flags, passes that through updateChangedFlags and calls the screen chosen by kind. It casts
 * first, second and third to that screen's parameter types. The casts happen only inside invoke,
 * so arguments of the wrong type for a kind fail with ClassCastException at recomposition, not at
 * construction.
 */
package app.dialogs;

import androidx.compose.runtime.Composer;

import app.auth.SessionContext;
import app.auth.EntitlementState;
import app.authui.AuthComposables;
import app.book.BookComposables;
import app.manifest.ManifestComposables;
import app.payment.ReadingTheme;
import app.payment.FontFamilyKind;
import app.payment.PaymentPlan;
import app.payment2.PaymentScreens;
import app.payment2.PurchaseUiState;
import app.payment2.PaymentViewModel;
import app.settings.SettingsComposables;
import app.shared.SharedComposables;

import com.cydator.reader.CydaTorApp;
import com.cydator.reader.data.model.Manifest;

/**
 * Recomposes a screen taking three arguments; {@code kind} selects the screen.
 */
public final class ActionLambda implements kotlin.jvm.functions.Function2 {
   /**
    * Selector read only in invoke: 0 to 4 pick a fixed screen, and any other value, including a
    * negative one, falls to the book screen.
    */
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   /**
    * Captured at construction; invoke sends flags | 1 on, so with flags 4 the screen receives
    * updateChangedFlags(5).
    */
   public final int flags;

   /**
    * Parameter order differs from field order, with kind last after flags; values are stored as
    * given with no checks.
    */
   public ActionLambda(Object first, Object second, Object third, int flags, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object $composer, Object $changed) {
      int kind = this.kind;
      Composer composer = (Composer)$composer;
      int $force;

      switch (kind) {
         case 0:
            // Bit 0 of flags is set before the value goes through updateChangedFlags, as in every branch.
            $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            SettingsComposables.showAccount((CydaTorApp)this.first, (PaymentPlan)this.second, (EntitlementState)this.third, composer, $force);
            return kotlin.Unit.INSTANCE;
         case 1:
            $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            AuthComposables.showSignIn((SessionContext)this.first, (String)this.second, (kotlin.jvm.functions.Function0)this.third, composer, $force);
            return kotlin.Unit.INSTANCE;
         case 2:
            $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            PaymentScreens.showPhoneNumberEntry((PurchaseUiState)this.first, (PaymentViewModel)this.second, (kotlin.jvm.functions.Function0)this.third, composer, $force);
            return kotlin.Unit.INSTANCE;
         case 3:
            $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            // Kind 3 is the only case where second is a Function0 and third a Function2; kinds 1,
            // 2 and 4 take their Function0 as third.
            ManifestComposables.showManifest((Manifest)this.first, (kotlin.jvm.functions.Function0)this.second, (kotlin.jvm.functions.Function2)this.third, composer, $force);
            return kotlin.Unit.INSTANCE;
         case 4:
            $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            SharedComposables.showDetails((CydaTorApp)this.first, (PaymentPlan)this.second, (kotlin.jvm.functions.Function0)this.third, composer, $force);
            return kotlin.Unit.INSTANCE;
         default:
            $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            // Only the default branch requires third to be a runtime.ComposableLambdaHolder. Any kind above 4 ends here.
            runtime.ComposableLambdaHolder content = (runtime.ComposableLambdaHolder)this.third;
            BookComposables.showBook((ReadingTheme)this.first, (FontFamilyKind)this.second, content, composer, $force);
            return kotlin.Unit.INSTANCE;
      }
   }
}
