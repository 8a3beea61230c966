/*
 * Packs three three-argument suspend lambdas into one class, chosen by kind. Each kind checks and
 * unboxes its second argument, runs a fresh instance with the given continuation, and completes
 * with Unit without doing any other work.
 */
package app.coroutines;

import geometry.BoxedOffset;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class SuspendLambdaSwitch extends SuspendLambda implements Function3 {
    /**
     * Selects the behaviour: 0 expects a BoxedOffset, 1 expects a Number, and any other value
     * falls to the branch that expects a BoxedOffset and builds kind 2.
     */
    public final int kind;

    public SuspendLambdaSwitch(int arity, Continuation continuation, int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // Reading packedValue forces the cast, so a second argument of the wrong type
                // throws ClassCastException here; the value itself is not used.
                long j = ((BoxedOffset) obj2).packedValue;
                SuspendLambdaSwitch suspendLambdaSwitch = new SuspendLambdaSwitch(3, (Continuation) obj3, 0);
                Unit unit = Unit.INSTANCE;
                suspendLambdaSwitch.invokeSuspend(unit);
                return unit;
            case 1:
                ((Number) obj2).floatValue();
                SuspendLambdaSwitch suspendLambdaSwitch2 = new SuspendLambdaSwitch(3, (Continuation) obj3, 1);
                Unit unit2 = Unit.INSTANCE;
                suspendLambdaSwitch2.invokeSuspend(unit2);
                return unit2;
            // Any kind other than 0 and 1 lands here, not only 2, but the new instance is always
            // built with kind 2.
            default:
                long j2 = ((BoxedOffset) obj2).packedValue;
                SuspendLambdaSwitch suspendLambdaSwitch3 = new SuspendLambdaSwitch(3, (Continuation) obj3, 2);
                Unit unit3 = Unit.INSTANCE;
                suspendLambdaSwitch3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return unit;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return unit;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return unit;
        }
    }
}
