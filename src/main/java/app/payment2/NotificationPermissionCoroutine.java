package app.payment2;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Launches the notification permission request when the check reports it as not granted. */
public final class NotificationPermissionCoroutine extends SuspendLambda implements Function2 {
    public final Context context;
    public final d.f_2 launcher;

    public NotificationPermissionCoroutine(Context context, d.f_2 launcher, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.launcher = launcher;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NotificationPermissionCoroutine(context, launcher, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NotificationPermissionCoroutine coroutine = (NotificationPermissionCoroutine) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // A non-zero result from the check is taken as not granted; zero ends the coroutine
        // without launching.
        if (S1.f_2.o(this.context) != 0) {
            f.d_2 registered = launcher.d.a;
            Unit launched;
            if (registered != null) {
                c.k_2 registry = registered.d;
                LinkedHashMap requestCodes = registry.b;
                String key = registered.e;
                Object requestCode = requestCodes.get(key);
                A2.d_2 contract = registered.f;
                // A key missing from the registry means the launcher is not registered, which is
                // an error rather than a silent skip.
                if (requestCode == null) {
                    String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract
                            + " and input android.permission.POST_NOTIFICATIONS. You must ensure the ActivityResultLauncher is registered before calling launch().";
                    throw new IllegalStateException(message.toString());
                }
                int intValue = ((Number) requestCode).intValue();
                ArrayList launchedKeys = registry.d;
                // The key is recorded as launched before the request is made and removed again if
                // the launch throws, so the list never holds a key for a failed launch.
                launchedKeys.add(key);
                try {
                    registry.b(intValue, contract);
                    launched = unit;
                } catch (Exception error) {
                    launchedKeys.remove(key);
                    throw error;
                }
            } else {
                launched = null;
            }
            // A launcher that has no registration yet is reported as uninitialised rather than
            // ignored.
            if (launched == null) {
                throw new IllegalStateException("Launcher has not been initialized");
            }
        }
        return unit;
    }
}
