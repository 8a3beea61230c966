/*
 * Turns a float callback into a coroutine launch: each invoke unboxes the value, builds a task
 * with ReaderTasksKt.scaleTask and launches it in the stored scope with an empty context and
 * default start, returning at once without waiting. The kind field only picks the last argument, 0
 * or 1, given to scaleTask.
 */
package app.reader.layout;

import com.cydator.reader.CydaTorApp;

/**
 * Float-taking callback that launches a coroutine in the given scope; kind 0 applies the reading
 * scale, any other kind applies the chosen line spacing.
 */
public final class LaunchInScope implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final CydaTorApp app;

    public LaunchInScope(kotlinx.coroutines.CoroutineScope coroutineScope, CydaTorApp cydaTorApp, int kind) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.app = cydaTorApp;
    }

    @Override
    public final Object invoke(Object value) {
        // The cast expects a Float; another type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        float floatValue = (Float) value;
        switch (this.kind) {
            case 0:
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, ReaderTasksKt.scaleTask(this.app, floatValue, 0));
                return kotlin.Unit.INSTANCE;
            // Every kind except 0 takes this branch, so kinds 2 and above also pass 1.
            default:
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, ReaderTasksKt.scaleTask(this.app, floatValue, 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
