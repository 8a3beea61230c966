/*
 * Runs a layout's measure block for its LayoutNode, first copying the incoming scope's layout
 * direction, density and font scale into the node's shared LayoutScope. Depending on lookahead
 * state it picks one of two scopes and one of two counters. It then packages the block's result
 * with the final counter value in a DelegatingStore.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import java.util.List;
import node.MeasureNode;
import unit.Constraints;
import unit.LayoutDirection;

public final class LayoutMeasureNode extends MeasureNode {
    public final LayoutNode owner;
    public final Function2 measureBlock;

    public LayoutMeasureNode(LayoutNode layoutNode, Function2 function2, String str) {
        super(str);
        this.owner = layoutNode;
        this.measureBlock = function2;
    }

    @Override
    public final PlacementContent measure(MeasureScope measureScope, List list, long j) {
        LayoutNode layoutNode = this.owner;
        LayoutDirection layoutDirection = measureScope.getLayoutDirection();
        LayoutScope layoutScope = layoutNode.scope;
        layoutScope.layoutDirection = layoutDirection;
        layoutScope.density = measureScope.density();
        layoutScope.fontScale = measureScope.fontScale();
        boolean lookingAhead = measureScope.isLookingAhead();
        Function2 function2 = this.measureBlock;
        // When the caller is not looking ahead but the outer node has a lookahead delegate, the
        // block runs against lookaheadScope and the lookahead counter; every other case uses the
        // plain layout scope and index.
        if (!lookingAhead && layoutNode.outerNode.lookaheadDelegate != null) {
            // The counter is zeroed before the block runs, so the value read afterwards counts
            // only what this pass advanced, such as subcompose bumping lookaheadIndex.
            layoutNode.lookaheadIndex = 0;
            Constraints constraints = new Constraints(j);
            PlacementContent result = (PlacementContent) function2.invoke(layoutNode.lookaheadScope, constraints);
            int lookaheadIndex = layoutNode.lookaheadIndex;
            return new DelegatingStore(result, layoutNode, lookaheadIndex, result, 0);
        }
        layoutNode.index = 0;
        PlacementContent result = (PlacementContent) function2.invoke(layoutScope, new Constraints(j));
        int index = layoutNode.index;
        return new DelegatingStore(result, layoutNode, index, result, 1);
    }
}
