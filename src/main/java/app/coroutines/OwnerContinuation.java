/*
 * Holds the suspension state for DragNode.onDragCancel. invokeSuspend stores the result, sets
 * label's sign bit and calls onDragCancel again with the saved node and itself.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public DragNode owner;
    public Object result;
    public final DragNode receiver;
    public int label;

    public OwnerContinuation(DragNode node, ContinuationImpl continuation) {
        super(continuation);
        this.receiver = node;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DragNode.onDragCancel(this.receiver, this);
    }
}
