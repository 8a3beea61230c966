package app.reader.layout;

import com.cydator.reader.CydaTorApp;

public final class BackgroundTaskRunner implements L2.a_2 {
    public final int taskId;
    public final b3.e_2 scope;
    public final CydaTorApp application;

    public BackgroundTaskRunner(b3.e_2 scope, CydaTorApp app, int taskId) {
        this.taskId = taskId;
        this.scope = scope;
        this.application = app;
    }

    @Override
    public final Object invoke() {
        switch (this.taskId) {
            case 1: {
                SecondaryAppTask task = new SecondaryAppTask(this.application, null);
                // The final 3 is the default-arguments mask, so the context and start arguments
                // take their defaults.
                W2.z_2.r(this.scope, null, 0, task, 3);
                return y2.z_2.a;
            }
            case 0: {
                PrimaryAppTask task = new PrimaryAppTask(this.application, null);
                W2.z_2.r(this.scope, null, 0, task, 3);
                return y2.z_2.a;
            }
            default: {
                app.settings.CacheClearer task = new app.settings.CacheClearer(this.application, null);
                W2.z_2.r(this.scope, null, 0, task, 3);
                return y2.z_2.a;
            }
        }
    }
}
