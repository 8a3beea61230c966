package app.dialogs;

import android.content.Context;

import app.api.AppRelease;

/**
 * Opens the release URL.
 */
public final class OpenPhoneLambda implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final Context context;
   public final AppRelease device;

   public OpenPhoneLambda(Context context, AppRelease device, int kind) {
      this.kind = kind;
      this.context = context;
      this.device = device;
   }

   @Override
   public final Object invoke() {
      // Both branches do the same thing, so kind has no effect. A null device fails when url is
      // read.
      switch (this.kind) {
         case 0:
            UpdateComposables.openUrl(this.context, this.device.url);
            return kotlin.Unit.INSTANCE;
         default:
            UpdateComposables.openUrl(this.context, this.device.url);
            return kotlin.Unit.INSTANCE;
      }
   }
}
