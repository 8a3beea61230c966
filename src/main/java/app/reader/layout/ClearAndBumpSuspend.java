/*
 * Coroutine body that empties the shared pages map and then raises layoutCounter by one. create
 * builds a fresh instance over the same two states for each run; invoke does that and runs
 * invokeSuspend once, which has no suspension point and finishes before returning.
 */
package app.reader.layout;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ClearAndBumpSuspend extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.runtime.snapshots.SnapshotStateMap pages;
    public final androidx.compose.runtime.MutableIntState layoutCounter;

    public ClearAndBumpSuspend(androidx.compose.runtime.snapshots.SnapshotStateMap pages, androidx.compose.runtime.MutableIntState layoutCounter, Continuation continuation) {
        super(2, continuation);
        this.pages = pages;
        this.layoutCounter = layoutCounter;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ClearAndBumpSuspend(pages, layoutCounter, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ClearAndBumpSuspend job = (ClearAndBumpSuspend) create((CoroutineScope) p1, (Continuation) p2);
        Unit u = Unit.INSTANCE;
        job.invokeSuspend(u);
        return u;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        // A failed resume result is rethrown here, before the map or counter is touched.
        ResultKt.throwOnFailure(p1);
        // Clearing comes first so that anything reacting to the new count finds the map already
        // empty; a counter at 4 ends at 5.
        pages.clear();
        // Bump the counter so observers notice the cleared cache
        layoutCounter.setIntValue(layoutCounter.getIntValue() + 1);
        return Unit.INSTANCE;
    }
}
