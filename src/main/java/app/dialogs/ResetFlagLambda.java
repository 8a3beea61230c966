/*
 * Gives click handlers a no-argument action over one captured MutableState, where kind picks a
 * fixed value to store or, for one kind, a read. Every storing kind returns Unit; only kind 12
 * returns the state's current value instead.
 */
package app.dialogs;

import androidx.compose.runtime.MutableState;

import app.reader.layout.Anchor;

/**
 * Sets or reads a state holder; {@code kind} selects the action.
 */
public final class ResetFlagLambda implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final MutableState flagState;

   public ResetFlagLambda(MutableState flagState, int kind) {
      this.kind = kind;
      this.flagState = flagState;
   }

   @Override
   public final Object invoke() {
      // Kinds 0, 1, 2, 8, 9, 14, 15 and every value not listed, such as 18 or -1, store false; 3,
      // 4, 10, 11, 16 and 17 store true; 5, 6, 7 and 13 store null.
      switch (this.kind) {
         case 0:
            this.flagState.setValue(false);
            return kotlin.Unit.INSTANCE;
         case 1:
            this.flagState.setValue(false);
            return kotlin.Unit.INSTANCE;
         case 2:
            this.flagState.setValue(false);
            return kotlin.Unit.INSTANCE;
         case 3:
            this.flagState.setValue(true);
            return kotlin.Unit.INSTANCE;
         case 4:
            this.flagState.setValue(true);
            return kotlin.Unit.INSTANCE;
         case 5:
            this.flagState.setValue(null);
            return kotlin.Unit.INSTANCE;
         case 6:
            this.flagState.setValue(null);
            return kotlin.Unit.INSTANCE;
         case 7:
            this.flagState.setValue(null);
            return kotlin.Unit.INSTANCE;
         case 8:
            this.flagState.setValue(false);
            return kotlin.Unit.INSTANCE;
         case 9:
            this.flagState.setValue(false);
            return kotlin.Unit.INSTANCE;
         case 10:
            this.flagState.setValue(true);
            return kotlin.Unit.INSTANCE;
         case 11:
            this.flagState.setValue(true);
            return kotlin.Unit.INSTANCE;
         case 12:
            // Reads without writing; a null value comes back as null, and a non-null value that is
            // not an Anchor fails the cast with ClassCastException.
            return (Anchor)this.flagState.getValue();
         case 13:
            this.flagState.setValue(null);
            return kotlin.Unit.INSTANCE;
         case 14:
            this.flagState.setValue(false);
            return kotlin.Unit.INSTANCE;
         case 15:
            this.flagState.setValue(false);
            return kotlin.Unit.INSTANCE;
         case 16:
            this.flagState.setValue(true);
            return kotlin.Unit.INSTANCE;
         case 17:
            this.flagState.setValue(true);
            return kotlin.Unit.INSTANCE;
         default:
            this.flagState.setValue(false);
            return kotlin.Unit.INSTANCE;
      }
   }
}
