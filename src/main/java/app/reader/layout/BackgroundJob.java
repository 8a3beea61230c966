/*
 * A suspend block that calls ReaderTasksKt.requestFocus on the held FocusRequester and always
 * completes with Unit. It follows the coroutine create, invoke and invokeSuspend protocol.
 */
package app.reader.layout;

/**
 * Requests focus once; any failure is swallowed.
 */
public final class BackgroundJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Set only on the copy that create returns; invokeSuspend never reads it.
     */
    public Object scope;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;

    public BackgroundJob(androidx.compose.ui.focus.FocusRequester focusRequester, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.focusRequester = focusRequester;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        BackgroundJob job = new BackgroundJob(focusRequester, continuation);
        job.scope = scope;
        return job;
    }

    @Override
    public final Object invoke(Object any, Object continuation) {
        // Each invoke builds a fresh job for the given scope and continuation, so this instance's
        // fields are never changed. The copy's result is discarded and Unit is returned.
        BackgroundJob job = (BackgroundJob) create(any, (kotlin.coroutines.Continuation) continuation);
        Object unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failed result, before any focus request is
        // made.
        kotlin.ResultKt.throwOnFailure(result);
        try {
            ReaderTasksKt.requestFocus(this.focusRequester);
        } catch (Throwable e) {
            // A failure is turned into a result and ignored
            kotlin.ResultKt.createFailure(e);
        }
        return kotlin.Unit.INSTANCE;
    }
}
