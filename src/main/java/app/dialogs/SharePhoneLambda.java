package app.dialogs;

import material.Material3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import app.api.DeviceRequest;

import com.cydator.reader.CydaTorApp;

/**
 * Dialog buttons that start a device request; {@code kind} selects the button.
 * Buttons are disabled while a request is loading.
 */
public final class SharePhoneLambda implements kotlin.jvm.functions.Function2 {
   public final int kind;
   public final CoroutineScope coroutineScope;
   public final CydaTorApp app;
   public final DeviceRequest deviceRequest;
   public final MutableState isLoading;
   public final MutableState pending;
   public final MutableState limitReached;

   public SharePhoneLambda(int kind, MutableState isLoading, MutableState pending, MutableState limitReached, CoroutineScope coroutineScope, CydaTorApp app, DeviceRequest deviceRequest) {
      this.kind = kind;
      this.coroutineScope = coroutineScope;
      this.app = app;
      this.deviceRequest = deviceRequest;
      this.isLoading = isLoading;
      this.pending = pending;
      this.limitReached = limitReached;
   }

   @Override
   public final Object invoke(Object $composer, Object $changed) {
      switch (this.kind) {
      case 0:
         {
            Composer composer = (Composer)$composer;
            // Only bits 0 and 1 of $changed are tested. When they equal 2 and composer.getSkipping() is
            // true, composer.skipToGroupEnd() runs and no button is emitted.
            if ((((Number)$changed).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // Each branch opens its group with its own key. The matching composer.endReplaceGroup()
               // below must stay paired with it, or the group structure becomes unbalanced.
               composer.startReplaceGroup(-1529090093);
               CoroutineScope scope = this.coroutineScope;
               // The action is rebuilt only when scope, app or request differs from what was
               // remembered, or when nothing has been remembered yet. Otherwise the same
               // ShareRequestLambda instance is reused.
               boolean changed = composer.changed(scope);
               CydaTorApp app = this.app;
               changed = changed | composer.changed(app);
               DeviceRequest request = this.deviceRequest;
               changed = changed | composer.changed(request);
               Object remembered = composer.rememberedValue();
               // Composer.Empty marks an empty remembered slot, so the first composition always creates
               // the action.
               if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                  remembered = new ShareRequestLambda(0, this.isLoading, this.pending, this.limitReached, scope, app, request);
                  composer.updateRememberedValue(remembered);
               }

               kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0)remembered;
               composer.endReplaceGroup();
               // The button is enabled only while isLoading holds false. A null there would fail
               // on unboxing. 805306368 and 506 are passed as given.
               Material3.button(action, null, !(Boolean)this.isLoading.getValue(), null, null, null, null, null, null, DialogComposables.allowButton, composer, 805306368, 506);
            }

            return kotlin.Unit.INSTANCE;
         }
      default:
         {
            Composer composer = (Composer)$composer;
            if ((((Number)$changed).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               composer.startReplaceGroup(-1529086796);
               CoroutineScope scope = this.coroutineScope;
               boolean changed = composer.changed(scope);
               CydaTorApp app = this.app;
               changed = changed | composer.changed(app);
               DeviceRequest request = this.deviceRequest;
               changed = changed | composer.changed(request);
               Object remembered = composer.rememberedValue();
               if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                  // Kind 1 is passed, so this button launches the registrar with false.
                  remembered = new ShareRequestLambda(1, this.isLoading, this.pending, this.limitReached, scope, app, request);
                  composer.updateRememberedValue(remembered);
               }

               kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0)remembered;
               composer.endReplaceGroup();
               // This button uses Material3.textButton with denyButton, where the first button uses
               // Material3.button with allowButton.
               Material3.textButton(action, null, !(Boolean)this.isLoading.getValue(), null, null, null, null, null, null, DialogComposables.denyButton, composer, 805306368, 506);
            }

            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
