package app.reader.layout;

public final class ZoomResetAction implements kotlin.jvm.functions.Function1 {
    public final long startPosition;
    public final float height;
    public final androidx.compose.runtime.MutableState offset;
    public final androidx.compose.runtime.MutableState scale;
    public final float pivot;
    public final float density;
    public final float width;

    public ZoomResetAction(long startPosition, androidx.compose.runtime.MutableState offset, androidx.compose.runtime.MutableState scale, float width, float height, float density, float pivot) {
        this.scale = scale;
        this.offset = offset;
        this.width = width;
        this.height = height;
        this.density = density;
        this.pivot = pivot;
        this.startPosition = startPosition;
    }

    @Override
    public final Object invoke(Object doubleTapPoint) {
        long dragStartPoint = ((androidx.compose.ui.geometry.Offset) doubleTapPoint).getPackedValue();
        long pan = 0L;
        if (((Number) this.offset.getValue()).floatValue() > 1.0F) {
            this.offset.setValue(1.0F);
            this.scale.setValue(d0.c_2.box(0L));
        } else {
            this.offset.setValue(2.5F);
            long tap = dragStartPoint;
            long panZoomCorrection = d0.c_2.h(this.startPosition, tap);
            // Zoom to 2.5x around the tapped point
            tap = d0.c_2.j(1.5F, panZoomCorrection);
            pan = app.account.ZoomOffsets.computeOffset(this.width, this.height, this.density, this.pivot, tap, 2.5F);
            this.scale.setValue(d0.c_2.box(pan));
        }
        return kotlin.Unit.INSTANCE;
    }
}
