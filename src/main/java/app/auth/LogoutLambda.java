package app.auth;

import app.api.ApiClient;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import okhttp3.MediaType;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine body that tells the server about a logout, if a refresh token exists, and then
 * always clears the local session.
 */
public final class LogoutLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionContext repository;

    public LogoutLambda(SessionContext manager, Continuation continuation) {
        super(2, continuation);
        this.repository = manager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LogoutLambda(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LogoutLambda lambda = (LogoutLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SessionContext manager = this.repository;
        // Without a stored refresh token there is nothing to revoke, so the request is skipped.
        String string2 = manager.store.prefs.getString("refresh_token", null);
        if (string2 != null) {
            ApiClient apiClient = manager.api;
            // A failed logout request is ignored; the local session is cleared anyway.
            try {
                JsonObjectBuilder builder = new JsonObjectBuilder();
                // The body has the form {"refresh": <token>}.
                JsonElementBuildersKt.put(builder, "refresh", string2);
                JsonObject body = builder.build();
                MediaType contentType = ApiClient.CONTENT_TYPE;
                apiClient.postJson("/auth/logout", body, null);
            } catch (Throwable failure) {
                // The failure is wrapped and dropped, so the exception never reaches the caller.
                ResultKt.createFailure(failure);
            }
        }
        // This runs on every path, so logging out locally never depends on the network.
        manager.clearSession();
        return Unit.INSTANCE;
    }
}
