/*
 * Exposes a LayoutNode's shared LayoutScope as a lookahead measure scope. Most density, unit and
 * layout calls forward to that scope, so values that LayoutMeasureNode.measure writes onto it show
 * through here. subcompose keeps the node's post-lookahead slot list in call order by writing each
 * key at lookaheadIndex and advancing it. For keys not yet composed, it also creates lookahead
 * entries.
 */
package app.core;

import collections.EmptyList;
import functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import node.ChildMeasurable;
import node.CoroutineScopeBuilder;
import unit.LayoutDirection;
import vectors.ObjectVector;
import vectors.VectorList;

public final class LookaheadMeasureScopeImpl implements LookaheadScope, MeasureScope {
    public final LayoutNode owner;
    public final LayoutScope scope;

    public LookaheadMeasureScopeImpl(LayoutNode layoutNode) {
        this.owner = layoutNode;
        this.scope = layoutNode.scope;
    }

    @Override
    public final long dpToRoundedPx(float f) {
        return this.scope.dpToRoundedPx(f);
    }

    @Override
    public final long toDpSize(long j) {
        return this.scope.toDpSize(j);
    }

    @Override
    public final float toSp(float f) {
        // Computed here rather than forwarded: the value times scope.density(), so with density
        // 2.5 an input of 4 gives 10.
        return this.scope.density() * f;
    }

    @Override
    public final float toDpFromSp(long j) {
        return this.scope.toDpFromSp(j);
    }

    @Override
    public final long toSpSize(float f) {
        return this.scope.toSpSize(f);
    }

    @Override
    public final float density() {
        return this.scope.density;
    }

    @Override
    public final PlacementContent layout(int width, int height, Map map, Function1 function1) {
        return this.scope.layout2(width, height, map, function1);
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.scope.layoutDirection;
    }

    @Override
    public final int roundToPx(float f) {
        return this.scope.roundToPx(f);
    }

    @Override
    public final List subcompose(Object obj, Function2 function2) {
        LayoutNode layoutNode = this.owner;
        // A key whose childrenByKey node yields a non-null measurable list returns that list at
        // once, leaving the slot list and counter untouched.
        CoroutineScopeBuilder existing = (CoroutineScopeBuilder) layoutNode.childrenByKey.get(obj);
        List m;
        if (existing != null) {
            m = existing.getChildMeasurables();
        } else {
            m = null;
        }
        if (m != null) {
            return m;
        }
        ObjectVector pool = layoutNode.postLookaheadPool;
        int size = pool.size;
        int index = layoutNode.lookaheadIndex;
        // The counter may point at most one past the end. With size 3, index 3 appends, index 1
        // overwrites items[1], and index 4 throws.
        if (size < index) {
            throw new IllegalArgumentException("Error: currentPostLookaheadIndex cannot be greater than the size of thepostLookaheadComposedSlotIds list.");
        }
        if (size == index) {
            pool.add(obj);
        } else {
            Object[] items = pool.items;
            Object replaced = items[index];
            items[index] = obj;
        }
        // Advanced once per call that gets this far, so after a measure block lookaheadIndex
        // equals the number of such subcompose calls it made.
        layoutNode.lookaheadIndex++;
        HashMap hashMap = layoutNode.composedLookaheadNodes;
        // A key missing from composedLookaheadNodes gets a new entry in lookaheadCache and
        // triggers a remeasure of the outer node. That remeasure takes the lookahead request when
        // the layout state is 3 and the general request otherwise.
        if (!hashMap.containsKey(obj)) {
            PrecomposedHandle handle = layoutNode.createLookaheadEntry(obj, function2);
            layoutNode.lookaheadCache.put(obj, handle);
            CoroutineScopeBuilder outerNode = layoutNode.outerNode;
            if (outerNode.layoutDelegate.layoutState == 3) {
                outerNode.requestLookaheadRemeasure(true);
            } else {
                CoroutineScopeBuilder.requestRemeasure(outerNode, true, 6);
            }
        }
        // The node is read from composedLookaheadNodes, not lookaheadCache, so if nothing is
        // stored there yet the caller gets an empty list.
        CoroutineScopeBuilder composed = (CoroutineScopeBuilder) hashMap.get(obj);
        List children;
        if (composed != null) {
            children = composed.layoutDelegate.measurePass.getChildDelegates();
            VectorList vectorList = (VectorList) children;
            int count = vectorList.vector.size;
            // mark every child delegate so it is measured again
            for (int i = 0; i < count; i++) {
                ((ChildMeasurable) vectorList.get(i)).measureState.requested = true;
            }
        } else {
            children = EmptyList.INSTANCE;
        }
        return children;
    }

    @Override
    public final float toDpFromPx(int i) {
        return this.scope.toDpFromPx(i);
    }

    @Override
    public final float toDpFromSpSize(long j) {
        return this.scope.toDpFromSpSize(j);
    }

    @Override
    public final float pxToEm(float f) {
        // Divides by scope.density(), the inverse of toSp: with density 2.5, 10 becomes 4.
        return f / this.scope.density();
    }

    @Override
    public final PlacementContent layout2(int width, int height, Map map, Function1 function1) {
        return this.scope.layout2(width, height, map, function1);
    }

    @Override
    public final float fontScale() {
        return this.scope.fontScale;
    }

    @Override
    public final boolean isLookingAhead() {
        return this.scope.isLookingAhead();
    }

    @Override
    public final long toPxSize(long j) {
        return this.scope.toPxSize(j);
    }
}
