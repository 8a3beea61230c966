/*
 * Holds the suspension state for DragNode.onDragStart, with fields for the owner node, a BookInfo
 * and a StartInteraction. invokeSuspend stores the resumed result, sets label's sign bit and calls
 * onDragStart again, passing itself.
 */
package app.coroutines;

import interaction.StartInteraction;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheContinuation extends ContinuationImpl {
    public DragNode owner;
    public BookInfo node;
    public StartInteraction cache;
    public Object result;
    public final DragNode receiver;
    public int label;

    public CacheContinuation(DragNode dragNode, ContinuationImpl continuation) {
        super(continuation);
        this.receiver = dragNode;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DragNode.onDragStart(this.receiver, null, this);
    }
}
