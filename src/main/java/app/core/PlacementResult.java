/*
 * Immutable measure result holding the size, the alignment lines and a placement lambda, plus the
 * LayoutScope and LayoutNode used to choose where placement happens. placeChildren runs the lambda
 * once, against either the lookahead placement scope or the node's regular one.
 */
package app.core;

import functions.Function1;
import java.util.Map;
import node.IntrinsicMeasureScope;
import node.StateHolder;

public final class PlacementResult implements PlacementContent {
    public final int width;
    public final int height;
    public final Map alignmentLines;
    public final LayoutScope scope;
    public final LayoutNode owner;
    public final Function1 placementBlock;

    public PlacementResult(int width, int height, Map map, LayoutScope layoutScope, LayoutNode layoutNode, Function1 function1) {
        this.width = width;
        this.height = height;
        this.alignmentLines = map;
        this.scope = layoutScope;
        this.owner = layoutNode;
        this.placementBlock = function1;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final Map getAlignmentLines() {
        return this.alignmentLines;
    }

    @Override
    public final void placeChildren() {
        boolean isLookingAhead = this.scope.isLookingAhead();
        Function1 function1 = this.placementBlock;
        LayoutNode layoutNode = this.owner;
        // The lookahead placement scope is used only when the scope is looking ahead and the outer
        // node's current state holds a non-null lookahead. Otherwise, including looking ahead with
        // a null holder, the state's own placementScope is used.
        if (isLookingAhead) {
            IntrinsicMeasureScope lookahead = ((StateHolder) layoutNode.outerNode.state.current).lookahead;
            if (lookahead != null) {
                function1.invoke(lookahead.placementScope);
                return;
            }
        }
        function1.invoke(((StateHolder) layoutNode.outerNode.state.current).placementScope);
    }

    @Override
    public final Function1 getRulerLines() {
        return null;
    }
}
