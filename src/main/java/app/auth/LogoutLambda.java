/*
 * Coroutine body for logging out: it reads the stored refresh token, posts it to the server's
 * logout endpoint when one exists, and then clears the local session whatever the request did.
 */
package app.auth;

import app.api.ApiClient;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class LogoutLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionContext session;

    public LogoutLambda(SessionContext session, Continuation continuation) {
        super(2, continuation);
        this.session = session;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LogoutLambda(this.session, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance from create carries only the session; its invokeSuspend runs to the end
        // and Unit is returned.
        LogoutLambda lambda = (LogoutLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SessionContext session = this.session;
        String refreshToken = session.prefs.preferences.getString("refresh_token", null);
        // Without a stored refresh token no request is sent, but the session is still cleared
        // below.
        if (refreshToken != null) {
            ApiClient apiClient = session.api;
            // A failed logout request is ignored; the local session is cleared anyway.
            try {
                JsonObjectBuilder builder = new JsonObjectBuilder();
                // The request body is a JSON object with a single "refresh" field holding the
                // token.
                JsonElementBuildersKt.put(builder, "refresh", refreshToken);
                JsonObject body = builder.build();
                apiClient.postJson("/auth/logout", body, null);
            } catch (Throwable failure) {
                ResultKt.createFailure(failure);
            }
        }
        // Reached on every path: no token, a completed request, or a request that threw.
        session.clearSession();
        return Unit.INSTANCE;
    }
}
