package app.reader.layout;

/**
 * Transform gesture handler. offset holds the zoom factor and scale holds the pan, despite their
 * names.
 */
public final class SwipeAnimation implements kotlin.jvm.functions.Function4 {
    public final androidx.compose.runtime.MutableState offset;
    public final long startPosition;
    public final float height;
    public final float density;
    public final androidx.compose.runtime.MutableState scale;
    public final float pivot;
    public final float width;

    public SwipeAnimation(long startPosition, androidx.compose.runtime.MutableState offset, androidx.compose.runtime.MutableState scale, float width, float height, float density, float pivot) {
        this.scale = scale;
        this.offset = offset;
        this.width = width;
        this.height = height;
        this.density = density;
        this.pivot = pivot;
        this.startPosition = startPosition;
    }

    @Override
    public final Object invoke(Object centroidArg, Object panArg, Object zoomArg, Object rotationArg) {
        long dragStartPoint = ((androidx.compose.ui.geometry.Offset) centroidArg).getPackedValue();
        long verticalOffset = ((androidx.compose.ui.geometry.Offset) panArg).getPackedValue();
        float zoom = (Float) zoomArg;
        ((Float) rotationArg).getClass();
        float currentScale = ((Number) this.offset.getValue()).floatValue();
        // Zoom stays within 1 to 6; at 4x with a 2x pinch it stays 6.
        float zoomFactor = kotlin.ranges.RangesKt.coerceIn(currentScale * zoom, 1.0F, 6.0F);
        long pan = d0.c_2.h(dragStartPoint, this.startPosition);
        long panZoomCorrection = d0.c_2.h(((androidx.compose.ui.geometry.Offset) this.scale.getValue()).getPackedValue(), pan);
        // Scales the pan by the zoom ratio around the centroid so that the point under the fingers
        // stays put.
        long newOffset = d0.c_2.j(zoomFactor / ((Number) this.offset.getValue()).floatValue(), panZoomCorrection);
        newOffset = d0.c_2.i(d0.c_2.i(newOffset, pan), verticalOffset);
        this.offset.setValue(zoomFactor);
        long clamped;
        // At zoom 1 the pan resets to zero; otherwise ZoomOffsets bounds it.
        if (zoomFactor == 1.0F) {
            clamped = 0L;
        } else {
            clamped = app.account.ZoomOffsets.computeOffset(this.width, this.height, this.density, this.pivot, newOffset, zoomFactor);
        }

        this.scale.setValue(d0.c_2.box(clamped));
        return kotlin.Unit.INSTANCE;
    }
}
