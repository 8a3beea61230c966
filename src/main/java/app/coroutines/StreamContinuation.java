/*
 * Holds the suspension state for DragNode.onDragStop, with fields for the owner node and a
 * SessionContext. invokeSuspend saves the result, sets label's sign bit and re-enters onDragStop
 * with itself.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StreamContinuation extends ContinuationImpl {
    public DragNode owner;
    public SessionContext stream;
    public Object result;
    public final DragNode receiver;
    public int label;

    public StreamContinuation(DragNode node, ContinuationImpl continuation) {
        super(continuation);
        this.receiver = node;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DragNode.onDragStop(this.receiver, null, this);
    }
}
