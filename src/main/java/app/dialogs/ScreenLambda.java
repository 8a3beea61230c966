/*
 * Packs two untyped arguments, a flags value and a selector so that one class can re-run any of
 * ten two-argument composables, from settings and payment screens to a table renderer, during
 * recomposition. invoke derives the force value from flags and calls the composable for kind. It
 * casts first and second to that composable's parameter types only at that moment. Two
 * constructors fill the same fields: the general one takes kind explicitly, and the other fixes
 * kind at 1 for the update screen.
 */
package app.dialogs;

import androidx.compose.ui.text.TextStyle;

import app.account.AuthUiState;
import app.account.StepActions;
import app.account.WaitingForOtherPhoneStep;
import app.api.AppRelease;
import app.authui.AuthComposables;
import app.cover.CoverComposables;
import app.payment.PaymentPlan;
import app.payment2.PaymentScreens;
import app.reader.layout.BlockRenderer;
import app.reader.layout.CoverInfo;
import app.settings.SettingsComposables;
import app.shared.SharedComposables;
import androidx.compose.runtime.Composer;

import com.cydator.reader.CydaTorApp;
import com.cydator.reader.data.model.Block;

/**
 * Recomposes a screen taking two arguments; {@code kind} selects the screen.
 */
public final class ScreenLambda implements kotlin.jvm.functions.Function2 {
   /**
    * Values 0 to 8 pick a fixed composable; any other value, including negatives, shows the
    * two-string message.
    */
   public final int kind;
   public final Object first, second;
   public final int flags;

   /**
    * Parameter order is flags, kind, first, second, unlike the field order; no argument is checked
    * here.
    */
   public ScreenLambda(int flags, int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object $composer, Object $changed) {
      int kind = this.kind;
      Composer composer = (Composer)$composer;
      int $force;
      switch (kind) {
         case 0:
            // Bit 0 of flags is always set before the value goes through updateChangedFlags, in every branch.
            $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            SettingsComposables.showSettings((CydaTorApp)this.first, (PaymentPlan)this.second, composer, $force);
            return kotlin.Unit.INSTANCE;

         case 1:
            $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            // The only branch that passes second before first, so the update screen receives the
            // release ahead of the app object.
            UpdateComposables.showUpdate((AppRelease)this.second, (CydaTorApp)this.first, composer, $force);
            return kotlin.Unit.INSTANCE;

         case 2:
            $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            AuthComposables.showStep((WaitingForOtherPhoneStep)this.first, (StepActions)this.second, composer, $force);
            return kotlin.Unit.INSTANCE;

         case 3:
            $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            AuthComposables.showAuth((AuthUiState)this.first, (StepActions)this.second, composer, $force);
            return kotlin.Unit.INSTANCE;

         case 4:
            $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            PaymentScreens.showPayment((CydaTorApp)this.first, (kotlin.jvm.functions.Function1)this.second, composer, $force);
            return kotlin.Unit.INSTANCE;

         case 5:
            $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            PaymentScreens.showAlreadyRegistered((String)this.first, (kotlin.jvm.functions.Function0)this.second, composer, $force);
            return kotlin.Unit.INSTANCE;

         case 6:
            $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            // Here first must be a table block and second a text style; a mismatched pair fails
            // only when recomposition reaches this cast.
            BlockRenderer.renderTable((Block.Table)this.first, (TextStyle)this.second, composer, $force);
            return kotlin.Unit.INSTANCE;

         case 7:
            $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            CoverComposables.showCover((CoverInfo)this.first, (kotlin.jvm.functions.Function2)this.second, composer, $force);
            return kotlin.Unit.INSTANCE;

         case 8:
            $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            SharedComposables.showDialog((kotlin.jvm.functions.Function0)this.first, (kotlin.jvm.functions.Function0)this.second, composer, $force);
            return kotlin.Unit.INSTANCE;

         default:
            $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            SharedComposables.showMessage((String)this.first, (String)this.second, composer, $force);
            return kotlin.Unit.INSTANCE;
      }
   }

   /**
    * Fixes kind at 1, so ScreenLambda(release, app, 0) stores first = app and second = release,
    * which case 1 casts back in that order.
    */
   public ScreenLambda(AppRelease second, CydaTorApp first, int flags) {
      this.kind = 1;
      this.second = second;
      this.first = first;
      this.flags = flags;
   }
}
