package app.reader.layout;

/**
 * Runs service.b once; any failure is swallowed.
 */
public final class BackgroundJob extends E2.j_2 implements L2.e_2 {

    public Object scope;
    public final c0.o_2 service;

    public BackgroundJob(c0.o_2 service, C2.d_2 continuation) {
        this.service = service;
        // The field is assigned before super so that it is already set when the superclass
        // constructs.
        super(2, continuation);
    }

    @Override
    public final C2.d_2 create(Object scope, C2.d_2 continuation) {
        BackgroundJob job = new BackgroundJob(service, continuation);
        job.scope = scope;
        return job;
    }

    @Override
    public final Object invoke(Object any, Object continuation) {
        BackgroundJob job = (BackgroundJob) create((W2.y_2) any, (C2.d_2) continuation);
        y2.z_2 unit = y2.z_2.a;
        // The call runs synchronously, and its result is discarded in favour of unit.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        D2.a_2 suspended = D2.a_2.COROUTINE_SUSPENDED;
        w1.F.g(result);
        W2.y_2 background = (W2.y_2) this.scope;
        try {
            this.service.b();
        } catch (Throwable e) {
            // A failure is turned into a result and ignored
            w1.F.e(e);
        }
        return y2.z_2.a;
    }
}
