/*
 * Positions a popup by adding a fixed packed offset to an anchor point and passing each axis to
 * Placement.place with the popup and parent sizes.
 */
package ui.contextmenu;

import geometry.IntPoint;
import geometry.LayoutDirection;
import packing.PackedOffset;
import placement.Placement;
import popup.OffsetMapper;

public final class PackedOffsetMapper implements OffsetMapper {
    // x in the high 32 bits, y in the low 32 bits
    public final long packedOffset;

    public PackedOffsetMapper(long packedOffset) {
        this.packedOffset = packedOffset;
    }

    @Override
    public final long map(IntPoint intPoint, long parentBounds, LayoutDirection layoutDirection, long bounds) {
        int popupWidth = (int) (bounds >> 32);
        int parentWidth = (int) (parentBounds >> 32);
        // Width and x come from the high 32 bits, height and y from the low 32 bits; only the
        // horizontal call depends on layout direction. With an offset of x 5 and y 7, anchor (10,
        // 20) is placed from (15, 27).
        return PackedOffset.pack(Placement.place(intPoint.x + ((int) (this.packedOffset >> 32)), popupWidth, parentWidth, layoutDirection == LayoutDirection.Ltr), Placement.place(intPoint.y + ((int) (this.packedOffset & 4294967295L)), (int) (bounds & 4294967295L), (int) (parentBounds & 4294967295L), true));
    }
}
