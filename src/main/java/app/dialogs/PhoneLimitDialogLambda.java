package app.dialogs;

import material.Material3;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;

/**
 * Text content of the phone-limit dialog; {@code kind} selects the text shown.
 */
public final class PhoneLimitDialogLambda implements kotlin.jvm.functions.Function2 {
   public static final PhoneLimitDialogLambda bothPhonesInUse = new PhoneLimitDialogLambda(0);
   public static final PhoneLimitDialogLambda copyAlreadyOnTwoPhones = new PhoneLimitDialogLambda(1);
   public static final PhoneLimitDialogLambda letAnotherPhoneRead = new PhoneLimitDialogLambda(2);
   public final int kind;

   public PhoneLimitDialogLambda(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object $composer, Object $changed) {
      // Each branch returns the same value, so callers cannot tell from the result which text was
      // emitted.
      switch (this.kind) {
         case 0:
            {
               Composer composer = (Composer)$composer;
               // Only bits 0 and 1 of $changed are tested. When they equal 2 and composer.getSkipping() is
               // true, composer.skipToGroupEnd() runs instead of emitting the text, so the text call is not
               // reached on that path.
               if ((((Number)$changed).intValue() & 3) == 2 && composer.getSkipping()) {
                  composer.skipToGroupEnd();
               } else {
                  Material3.text("Both phones are in use", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
               }

               return kotlin.Unit.INSTANCE;
            }
         case 1:
            {
               Composer composer = (Composer)$composer;
               if ((((Number)$changed).intValue() & 3) == 2 && composer.getSkipping()) {
                  composer.skipToGroupEnd();
               } else {
                  // Unlike the other two texts, this one passes a value read from the composer
                  // through Material3.localTypography as an extra argument and uses 65534 instead of 131070 as the
                  // last argument. Keep those two values together if either changes.
                  Material3.text("This copy already reads on two phones. To add a new one, ask us to free one of them.\n\u12ed\u1205 \u1245\u1302 \u1260\u1201\u1208\u1275 \u1235\u120d\u12ae\u127d \u120b\u12ed \u12a5\u12e8\u1270\u1290\u1260\u1260 \u1290\u12cd\u1362 \u12a0\u12f2\u1235 \u1235\u120d\u12ad \u1208\u1218\u1328\u1218\u122d \u12a0\u1295\u12f1\u1295 \u12a5\u1295\u12f5\u1293\u1235\u1208\u1245\u1245 \u12ed\u1320\u12ed\u1241\u1295\u1362", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography)composer.consume(Material3.localTypography)).getBodyMedium(), composer, 6, 0, 65534);
               }

               return kotlin.Unit.INSTANCE;
            }
         // Any kind other than 0 or 1 falls through to this text, so an out-of-range kind still
         // shows a dialog line.
         default:
            {
               Composer composer = (Composer)$composer;
               if ((((Number)$changed).intValue() & 3) == 2 && composer.getSkipping()) {
                  composer.skipToGroupEnd();
               } else {
                  Material3.text("Let another phone read?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
               }

               return kotlin.Unit.INSTANCE;
            }
      }
   }
}
