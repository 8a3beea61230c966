/*
 * Serves as the click action for the two device-request buttons: it marks the dialog as loading,
 * then starts a DeviceRegistrar coroutine in the captured scope. Kind 0 passes true to the
 * registrar, and any other kind passes false. Both hand over the same pending, isLoading and
 * limitReached states. SharePhoneLambda creates and remembers these actions, rebuilding them when
 * the scope, app or request changes.
 */
package app.dialogs;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import app.api.DeviceRequest;

import com.cydator.reader.CydaTorApp;

/**
 * Marks the dialog as loading and launches a {@link DeviceRegistrar} run;
 * {@code kind} selects the boolean passed to it.
 */
public final class ShareRequestLambda implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final CoroutineScope coroutineScope;
   public final MutableState isLoading;
   public final CydaTorApp app;
   public final DeviceRequest deviceRequest;
   public final MutableState pending;
   public final MutableState limitReached;

   /**
    * kind comes first and the three states precede the scope, app and request; all are stored as
    * given.
    */
   public ShareRequestLambda(int kind, MutableState isLoading, MutableState pending, MutableState limitReached, CoroutineScope coroutineScope, CydaTorApp app, DeviceRequest deviceRequest) {
      this.kind = kind;
      this.coroutineScope = coroutineScope;
      this.isLoading = isLoading;
      this.app = app;
      this.deviceRequest = deviceRequest;
      this.pending = pending;
      this.limitReached = limitReached;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
      case 0:
         {
            CoroutineScope scope = this.coroutineScope;
            CydaTorApp app = this.app;
            DeviceRequest request = this.deviceRequest;
            MutableState pending = this.pending;
            MutableState limitReached = this.limitReached;
            MutableState isLoading = this.isLoading;
            // Set before launch, so the enabled check in SharePhoneLambda, which passes
            // !isLoading, treats the request as in progress the next time it reads the state.
            isLoading.setValue(Boolean.TRUE);
            // The trailing 3 and the null and 0 arguments are passed unchanged for every kind. The
            // registrar receives pending, isLoading and limitReached so it can update them when it
            // finishes.
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeviceRegistrar(app, request, true, pending, isLoading, limitReached, null));
            return kotlin.Unit.INSTANCE;
         }
      default:
         {
            CoroutineScope scope = this.coroutineScope;
            CydaTorApp app = this.app;
            DeviceRequest request = this.deviceRequest;
            MutableState pending = this.pending;
            MutableState limitReached = this.limitReached;
            MutableState isLoading = this.isLoading;
            isLoading.setValue(Boolean.TRUE);
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeviceRegistrar(app, request, false, pending, isLoading, limitReached, null));
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
