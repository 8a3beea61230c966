/*
 * Coroutine body for signing in by phone. It asks the API to sign in with the phone, install id
 * and device name, and stores the phone in preferences. It keeps the returned session only when
 * the result is SignedIn, then hands the AuthResult back to the caller.
 */
package app.auth;

import app.api.AuthResult;
import app.api.SignedIn;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import android.content.SharedPreferences;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class SavePhoneLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionContext session;
    public final String phone;

    public SavePhoneLambda(SessionContext session, String phone, Continuation continuation) {
        super(2, continuation);
        this.session = session;
        this.phone = phone;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SavePhoneLambda(this.session, this.phone, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the session-clearing lambdas, invoke returns whatever invokeSuspend yields, which
        // is the AuthResult.
        return ((SavePhoneLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SessionContext session = this.session;
        AuthResult authResult = session.api.requestSignIn(this.phone, session.prefs.getInstallId(), SessionContext.deviceName());
        SharedPreferences sharedPrefs = session.prefs.preferences;
        // The phone is written before the result is checked, so it is kept for every result type;
        // if requestSignIn throws, nothing is written. apply updates the in-memory preferences at
        // once and writes to disk in the background.
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("phone", this.phone);
        editor.apply();
        if (authResult instanceof SignedIn) {
            // Only a SignedIn result carries a session to keep. After storing it, the store's own
            // pending order is forgotten: the phone now owns the book.
            session.saveSession(((SignedIn) authResult).getSession());
            session.prefs.setPendingOrder(null);
        }
        return authResult;
    }
}
