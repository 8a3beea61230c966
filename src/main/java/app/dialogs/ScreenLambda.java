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
public final class ScreenLambda implements L2.e_2 {
   public final int kind;
   public final Object first, second;
   public final int flags;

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
      // Each kind casts first and second to fixed types. Constructing with a kind whose types do
      // not match the stored objects throws ClassCastException only when this runs, not at
      // construction.
      switch (kind) {
         case 0:
            // Bit 0 of flags is always set before the value goes through L.d_2.X, in every branch.
            $force = L.d_2.X(this.flags | 1);
            SettingsComposables.showSettings((CydaTorApp)this.first, (PaymentPlan)this.second, composer, $force);
            return y2.z_2.a;

         case 1:
            $force = L.d_2.X(this.flags | 1);
            // Kind 1 passes second before first, matching the order of the dedicated constructor
            // below.
            UpdateComposables.showUpdate((AppRelease)this.second, (CydaTorApp)this.first, composer, $force);
            return y2.z_2.a;

         case 2:
            $force = L.d_2.X(this.flags | 1);
            AuthComposables.showStep((WaitingForOtherPhoneStep)this.first, (StepActions)this.second, composer, $force);
            return y2.z_2.a;

         case 3:
            $force = L.d_2.X(this.flags | 1);
            AuthComposables.showAuth((AuthUiState)this.first, (StepActions)this.second, composer, $force);
            return y2.z_2.a;

         case 4:
            $force = L.d_2.X(this.flags | 1);
            PaymentScreens.showPayment((CydaTorApp)this.first, (L2.c_2)this.second, composer, $force);
            return y2.z_2.a;

         case 5:
            $force = L.d_2.X(this.flags | 1);
            PaymentScreens.showAlreadyRegistered((String)this.first, (L2.a_2)this.second, composer, $force);
            return y2.z_2.a;

         case 6:
            $force = L.d_2.X(this.flags | 1);
            BlockRenderer.renderTable((Block.Table)this.first, (TextStyle)this.second, composer, $force);
            return y2.z_2.a;

         case 7:
            $force = L.d_2.X(this.flags | 1);
            CoverComposables.showCover((CoverInfo)this.first, (L2.e_2)this.second, composer, $force);
            return y2.z_2.a;

         case 8:
            $force = L.d_2.X(this.flags | 1);
            SharedComposables.showDialog((L2.a_2)this.first, (L2.a_2)this.second, composer, $force);
            return y2.z_2.a;

         // Any kind above 8 shows a message, with both values cast to String.
         default:
            $force = L.d_2.X(this.flags | 1);
            SharedComposables.showMessage((String)this.first, (String)this.second, composer, $force);
            return y2.z_2.a;
      }
   }

   /**
    * This constructor fixes kind to 1, the update screen. Its argument order is second, first,
    * flags, unlike the general constructor.
    */
   public ScreenLambda(AppRelease second, CydaTorApp first, int flags) {
      this.kind = 1;
      this.second = second;
      this.first = first;
      this.flags = flags;
   }
}
