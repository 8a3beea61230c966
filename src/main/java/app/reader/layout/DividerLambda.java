/*
 * Draws one of two divider composables with the composer it is handed: kind 0 uses
 * ItemsKt.divider, any other kind ListKt.divider.
 */
package app.reader.layout;

import app.items.ItemsKt;
import app.list.ListKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DividerLambda implements Function2 {
  /**
   * Only 0 is tested; every other value falls to the ListKt branch.
   */
  public final int kind;
  public final int changed;

  public DividerLambda(int changed, int kind) {
    this.kind = kind;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    switch (kind) {
      default:
        {
          androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
          ((Integer) p2).intValue();
          // The captured changed flags are reused with bit 1 set to force recomposition.
          ListKt.divider(c, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
          return Unit.INSTANCE;
        }
      case 0:
        {
          androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
          ((Integer) p2).intValue();
          // Same flag handling as the other branch: the incoming int is dropped and the captured
          // value, e.g. 6 becoming 7, is passed on.
          ItemsKt.divider(c, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
          return Unit.INSTANCE;
        }
    }
  }
}
