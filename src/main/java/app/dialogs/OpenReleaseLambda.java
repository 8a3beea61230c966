package app.dialogs;

import android.content.Context;

import app.api.AppRelease;

/**
 * Opens the release URL.
 */
public final class OpenReleaseLambda implements L2.a_2 {
   public final int kind;
   public final Context context;
   public final AppRelease release;

   public OpenReleaseLambda(Context context, AppRelease release, int kind) {
      this.kind = kind;
      this.context = context;
      this.release = release;
   }

   @Override
   public final Object invoke() {
      // Both branches do the same thing, so kind has no effect. A null release fails when url is
      // read.
      switch (this.kind) {
         case 0:
            UpdateComposables.openUrl(this.context, this.release.url);
            return y2.z_2.a;
         default:
            UpdateComposables.openUrl(this.context, this.release.url);
            return y2.z_2.a;
      }
   }
}
