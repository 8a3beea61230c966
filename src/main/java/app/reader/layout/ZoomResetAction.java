/*
 * A double-tap handler for the same zoom and pan state as SwipeAnimation. When zoomed in beyond 1,
 * it resets the zoom to 1 and the pan to zero. Otherwise it zooms to 2.5 and pans toward the
 * tapped point, bounded by PaywallRenderer.clampOffset.
 */
package app.reader.layout;

public final class ZoomResetAction implements kotlin.jvm.functions.Function1 {
    public final long center;
    public final float maxWidth;
    public final androidx.compose.runtime.MutableState zoom;
    public final androidx.compose.runtime.MutableState pan;
    public final float maxHeight;
    public final float fitHeight;
    public final float fitWidth;

    public ZoomResetAction(long center, androidx.compose.runtime.MutableState zoom, androidx.compose.runtime.MutableState pan, float fitWidth, float maxWidth, float fitHeight, float maxHeight) {
        this.pan = pan;
        this.zoom = zoom;
        this.fitWidth = fitWidth;
        this.maxWidth = maxWidth;
        this.fitHeight = fitHeight;
        this.maxHeight = maxHeight;
        this.center = center;
    }

    @Override
    public final Object invoke(Object doubleTapPoint) {
        long tapPoint = ((androidx.compose.ui.geometry.Offset) doubleTapPoint).getPackedValue();
        long newPan = 0L;
        // Any zoom above 1, however slight, counts as zoomed in; exactly 1 takes the zoom-in
        // branch.
        if (((Number) this.zoom.getValue()).floatValue() > 1.0F) {
            this.zoom.setValue(1.0F);
            this.pan.setValue(geometry.Offsets.box(0L));
        } else {
            this.zoom.setValue(2.5F);
            long target = tapPoint;
            long fromTap = geometry.Offsets.minus(this.center, target);
            // Zoom to 2.5x around the tapped point
            target = geometry.Offsets.times(1.5F, fromTap);
            newPan = app.account.PaywallRenderer.clampOffset(this.fitWidth, this.maxWidth, this.fitHeight, this.maxHeight, target, 2.5F);
            this.pan.setValue(geometry.Offsets.box(newPan));
        }
        return kotlin.Unit.INSTANCE;
    }
}
