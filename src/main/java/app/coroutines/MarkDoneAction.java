/*
 * A two-argument suspend lambda tied to one PressTracker. When invoked, it sets the tracker's
 * released flag and unlocks its lock, finishing with Unit.
 */
package app.coroutines;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MarkDoneAction extends SuspendLambda implements Function2 {
    public final PressTracker owner;

    public MarkDoneAction(PressTracker tracker, Continuation continuation) {
        super(2, continuation);
        this.owner = tracker;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MarkDoneAction(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        MarkDoneAction markDoneAction = (MarkDoneAction) create((CoroutineScope) obj, (Continuation) obj2);
        // Runs the body right away and hands back Unit, regardless of its result.
        markDoneAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in is rethrown before any state changes.
        ResultKt.throwOnFailure(obj);
        PressTracker tracker = this.owner;
        // released is set ahead of the unlock, so code that takes the lock next already sees it
        // true.
        tracker.released = true;
        tracker.lock.unlock(null);
        return Unit.INSTANCE;
    }
}
