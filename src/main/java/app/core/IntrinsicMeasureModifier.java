/*
 * Derives all four intrinsic sizes from the single measure method that implementers supply. Each
 * default method wraps the incoming constraints in an IntrinsicRequest and builds a MeasureContext
 * from the intrinsic scope and its layout direction. It then calls measure with a constraints
 * value built from the given extent and returns one side of the resulting PlacementContent.
 */
package app.core;

import node.IntrinsicMeasureScope;

public interface IntrinsicMeasureModifier extends modifier.LayoutModifier {
    default int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, MeasureConstraints measureConstraints, int i) {
        // Min and max variants differ only in the second IntrinsicRequest argument, 1 here and 2
        // in the max methods. The third argument is 2 for the width methods and 1 for the height
        // methods.
        IntrinsicRequest request = new IntrinsicRequest(measureConstraints, 1, 2, 1);
        MeasureContext context = new MeasureContext(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection());
        // The extent i goes in the first argument of create, and only the width of the measured
        // result is kept.
        return measure(context, request, constraints.ConstraintsKt.create(i, 0, 13)).getWidth();
    }

    default int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, MeasureConstraints measureConstraints, int i) {
        IntrinsicRequest request = new IntrinsicRequest(measureConstraints, 1, 1, 1);
        MeasureContext context = new MeasureContext(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection());
        // Here the given extent bounds the other axis, and the measured height comes back as the
        // intrinsic result.
        return measure(context, request, constraints.ConstraintsKt.create(0, i, 7)).getHeight();
    }

    default int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, MeasureConstraints measureConstraints, int i) {
        IntrinsicRequest request = new IntrinsicRequest(measureConstraints, 2, 2, 1);
        MeasureContext context = new MeasureContext(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection());
        return measure(context, request, constraints.ConstraintsKt.create(i, 0, 13)).getWidth();
    }

    default int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, MeasureConstraints measureConstraints, int i) {
        IntrinsicRequest request = new IntrinsicRequest(measureConstraints, 2, 1, 1);
        MeasureContext context = new MeasureContext(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection());
        return measure(context, request, constraints.ConstraintsKt.create(0, i, 7)).getHeight();
    }

    /**
     * The only abstract member; every intrinsic default above calls it, so an implementation's
     * measuring decides all four intrinsic results.
     */
    PlacementContent measure(MeasureScope measureScope, MeasureConstraints measureConstraints, long j);
}
