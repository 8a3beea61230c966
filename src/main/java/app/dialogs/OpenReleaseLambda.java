package app.dialogs;

import android.content.Context;

import app.api.AppRelease;

/**
 * Opens the release URL.
 */
public final class OpenReleaseLambda implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final Context context;
   public final AppRelease release;

   /**
    * Arguments come in the order context, release, kind.
    */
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
            // A link that nothing can open is absorbed inside openUrl, so the caller sees no error
            // for it.
            UpdateComposables.openUrl(this.context, this.release.url);
            return kotlin.Unit.INSTANCE;
         default:
            UpdateComposables.openUrl(this.context, this.release.url);
            return kotlin.Unit.INSTANCE;
      }
   }
}
