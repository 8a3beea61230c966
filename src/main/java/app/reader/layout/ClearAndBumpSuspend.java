package app.reader.layout;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that empties the page state and then increments the counter.
 */
public final class ClearAndBumpSuspend extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.runtime.snapshots.SnapshotStateMap state;
    public final androidx.compose.runtime.MutableIntState pageCounter;

    public ClearAndBumpSuspend(androidx.compose.runtime.snapshots.SnapshotStateMap s, androidx.compose.runtime.MutableIntState c, Continuation k) {
        super(2, k);
        state = s;
        pageCounter = c;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        return new ClearAndBumpSuspend(state, pageCounter, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A fresh instance is created per call, so each run starts from the captured state.
        ClearAndBumpSuspend cab = (ClearAndBumpSuspend) create((CoroutineScope) p1, (Continuation) p2);
        Unit u = Unit.INSTANCE;
        // The body never suspends, so its result is ignored and Unit returned directly.
        cab.invokeSuspend(u);
        return u;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        CoroutineSingletons cs = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(p1);
        // Clearing must come first so observers reacting to the bump see empty state.
        state.clear();
        // Bump the counter so observers notice the cleared cache
        androidx.compose.runtime.MutableIntState ms = pageCounter;
        ms.setIntValue(ms.getIntValue() + 1);
        return Unit.INSTANCE;
    }
}
