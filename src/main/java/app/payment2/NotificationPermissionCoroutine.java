package app.payment2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.core.content.ContextCompat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Launches the notification permission request when the check reports it as not granted. */
public final class NotificationPermissionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final ManagedActivityResultLauncher launcher;

    public NotificationPermissionCoroutine(Context context, ManagedActivityResultLauncher launcher, Continuation continuation) {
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
        ResultKt.throwOnFailure(result);
        // A result other than PERMISSION_GRANTED is taken as not granted; granted ends the coroutine
        // without launching.
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // A key missing from the registry means the launcher is not registered, which is
            // an error rather than a silent skip.
            // The key is recorded as launched before the request is made and removed again if
            // the launch throws, so the list never holds a key for a failed launch.
            // A launcher that has no registration yet is reported as uninitialised rather than
            // ignored.
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS, null);
        }
        return unit;
    }
}
