package app.auth;

import app.api.AuthResult;
import app.api.SignedIn;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import android.content.SharedPreferences;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine body that requests sign-in for a phone number, stores the number, and keeps the
 * session on success.
 */
public final class SavePhoneLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionContext repository;
    public final String phone;

    public SavePhoneLambda(SessionContext manager, String str, Continuation continuation) {
        super(2, continuation);
        this.repository = manager;
        this.phone = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SavePhoneLambda(this.repository, this.phone, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the other lambdas, this one returns the body's result, because callers need the
        // AuthResult.
        return ((SavePhoneLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SessionContext manager = this.repository;
        // The request runs before anything is stored. If it throws, the phone number is never
        // saved.
        AuthResult objRequestSignIn = manager.api.requestSignIn(this.phone, manager.store.appKey(), SessionContext.deviceName());
        SharedPreferences sharedPrefs = manager.store.prefs;
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // The phone is saved for any result that is returned, including ones that are not
        // SignedIn.
        editor.putString("phone", this.phone);
        editor.apply();
        if (objRequestSignIn instanceof SignedIn) {
            // Only a SignedIn result carries a session to keep. After storing it, the store's own
            // pending order is forgotten: the phone now owns the book.
            manager.storeSession(((SignedIn) objRequestSignIn).getSession());
            manager.store.setPendingOrder(null);
        }
        return objRequestSignIn;
    }
}
