/*
 * Each transform event scales the zoom by the gesture's factor within 1 to 6. It shifts the pan so
 * the content under the gesture centroid stays in place, adds the gesture's own pan, and bounds
 * the result with PaywallRenderer.clampOffset. Rotation is ignored.
 */
package app.reader.layout;

/**
 * Transform gesture handler of the figure viewer: zoom holds the zoom factor and pan the pan
 * offset; center is the box centre, then the fitted image and box widths and heights.
 */
public final class SwipeAnimation implements kotlin.jvm.functions.Function4 {
    public final androidx.compose.runtime.MutableState zoom;
    public final long center;
    public final float maxWidth;
    public final float fitHeight;
    public final androidx.compose.runtime.MutableState pan;
    public final float maxHeight;
    public final float fitWidth;

    public SwipeAnimation(long center, androidx.compose.runtime.MutableState zoom, androidx.compose.runtime.MutableState pan, float fitWidth, float maxWidth, float fitHeight, float maxHeight) {
        this.pan = pan;
        this.zoom = zoom;
        this.fitWidth = fitWidth;
        this.maxWidth = maxWidth;
        this.fitHeight = fitHeight;
        this.maxHeight = maxHeight;
        this.center = center;
    }

    @Override
    public final Object invoke(Object centroidArg, Object panArg, Object zoomArg, Object rotationArg) {
        long centroid = ((androidx.compose.ui.geometry.Offset) centroidArg).getPackedValue();
        long panChange = ((androidx.compose.ui.geometry.Offset) panArg).getPackedValue();
        float zoomChange = (Float) zoomArg;
        ((Float) rotationArg).getClass();
        float currentZoom = ((Number) this.zoom.getValue()).floatValue();
        // Example: zoom 5 with a pinch factor of 1.5 gives 7.5, which is coerced to 6.
        float newZoom = kotlin.ranges.RangesKt.coerceIn(currentZoom * zoomChange, 1.0F, 6.0F);
        long fromCenter = geometry.Offsets.minus(centroid, this.center);
        // fromCentroid is the current pan minus the centroid's offset from the box centre.
        long fromCentroid = geometry.Offsets.minus(((androidx.compose.ui.geometry.Offset) this.pan.getValue()).getPackedValue(), fromCenter);
        // Scaling by new over old zoom keeps the content under the centroid fixed. Example: old
        // zoom 2, new zoom 4, pan (10,0), centroid 20 right of centre: (10-20)×2 = -20, plus 20
        // gives 0, plus the gesture pan.
        long newPan = geometry.Offsets.times(newZoom / ((Number) this.zoom.getValue()).floatValue(), fromCentroid);
        newPan = geometry.Offsets.plus(geometry.Offsets.plus(newPan, fromCenter), panChange);
        // The zoom is written only after newPan is computed, because the line above reads the old
        // zoom from this same state.
        this.zoom.setValue(newZoom);
        long clamped;
        // At zoom 1 the pan resets to zero; otherwise PaywallRenderer.clampOffset bounds it.
        if (newZoom == 1.0F) {
            clamped = 0L;
        } else {
            clamped = app.account.PaywallRenderer.clampOffset(this.fitWidth, this.maxWidth, this.fitHeight, this.maxHeight, newPan, newZoom);
        }

        this.pan.setValue(geometry.Offsets.box(clamped));
        return kotlin.Unit.INSTANCE;
    }
}
