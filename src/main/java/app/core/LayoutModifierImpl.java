/*
 * Adapts a Function3 measure lambda to LayoutModifierNode by passing the scope and measurable
 * through and wrapping the packed long in Constraints.
 */
package app.core;

import functions.Function3;
import modifier.ModifierBase;
import node.LayoutModifierNode;
import unit.Constraints;

public final class LayoutModifierImpl extends ModifierBase implements LayoutModifierNode {
    /**
     * Must be assigned before measure runs; a null block throws NullPointerException there.
     */
    public Function3 measureBlock;

    @Override
    public final PlacementContent measure(MeasureScope measureScope, MeasureConstraints measureConstraints, long j) {
        return (PlacementContent) this.measureBlock.invoke(measureScope, measureConstraints, new Constraints(j));
    }

    @Override
    public final String toString() {
        return "LayoutModifierImpl(measureBlock=" + this.measureBlock + ')';
    }
}
