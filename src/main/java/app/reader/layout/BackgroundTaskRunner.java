/*
 * A no-argument callback that launches one app task on the held coroutine scope and returns Unit
 * without waiting for it. taskId picks the task: 0 and 1 map to appTask(application, 0) and
 * appTask(application, 1), and every other id maps to appTask(application, 2).
 */
package app.reader.layout;

import com.cydator.reader.CydaTorApp;

public final class BackgroundTaskRunner implements kotlin.jvm.functions.Function0 {
    public final int taskId;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final CydaTorApp application;

    public BackgroundTaskRunner(kotlinx.coroutines.CoroutineScope scope, CydaTorApp app, int taskId) {
        this.taskId = taskId;
        this.scope = scope;
        this.application = app;
    }

    @Override
    public final Object invoke() {
        // Each branch launches with an empty context and default start, so the task inherits the
        // scope's own context. Example: taskId 5 falls to default and launches task 2.
        switch (this.taskId) {
            case 1: {
                kotlin.jvm.functions.Function2 task = ReaderTasksKt.appTask(this.application, 1);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
                return kotlin.Unit.INSTANCE;
            }
            case 0: {
                kotlin.jvm.functions.Function2 task = ReaderTasksKt.appTask(this.application, 0);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                kotlin.jvm.functions.Function2 task = ReaderTasksKt.appTask(this.application, 2);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
