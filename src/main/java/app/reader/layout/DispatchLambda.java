package app.reader.layout;

import app.items.ItemsKt;
import app.list.ListKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for a divider; kind 0 uses the items divider, any other kind the list divider.
 */
public final class DispatchLambda implements Function2 {
  public final int kind;
  public final int slot;

  public DispatchLambda(int slot, int kind) {
    this.kind = kind;
    this.slot = slot;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    switch (kind) {
      default:
        {
          androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
          ((Integer) p2).intValue();
          // The captured slot flags are reused with bit 1 set to force recomposition.
          ListKt.divider(c, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(slot | 1));
          return Unit.INSTANCE;
        }
      case 0:
        {
          androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
          ((Integer) p2).intValue();
          ItemsKt.divider(c, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(slot | 1));
          return Unit.INSTANCE;
        }
    }
  }
}
