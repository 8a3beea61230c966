package app.auth

import android.os.Build
import app.api.ApiClient
import app.api.ApiException
import app.api.Session
import app.api.SignedIn
import app.security.CryptoUtils
import app.storage.PreferenceStore
import app.token.Encoder
import java.security.KeyStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class SessionContext(
    val api: ApiClient,
    val prefs: PreferenceStore,
    utils: CryptoUtils,
) {
    val state = MutableStateFlow<Any>(IdleState)
    val sessionFlow = state.asStateFlow()

    @Volatile
    var accessToken: String? = null
    val mutex = Mutex()

    suspend fun loadEntitlement() {
        runInBackground(::fetchAccessToken)
        withContext(Dispatchers.IO) {
            val token = prefs.preferences.getString("refresh_token", null) ?: throw ApiException(401, "signed_out")
            saveSession(api.refresh(token, prefs.deviceId()))
        }
    }

    /**
     * Each edition's key is deleted in its own runCatching, so a keystore failure for one edition
     * does not stop the others or the state change.
     */
    fun clearSession() {
        accessToken = null
        prefs.preferences.edit()
            .remove("refresh_token")
            .remove("entitlement")
            .apply()
        // Drop the stored content key of each edition.
        listOf("en", "am").forEach { edition ->
            runCatching {
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)
                if (keyStore.containsAlias(CryptoUtils.keyAlias(edition))) {
                    keyStore.deleteEntry(CryptoUtils.keyAlias(edition))
                }
            }
        }
        state.value = SignedOutState
    }

    /**
     * The mutex makes concurrent callers wait for one refresh, so later callers reuse the cached
     * token instead of refreshing again.
     */
    suspend fun fetchAccessToken(): String = mutex.withLock {
        return accessToken ?: run {
            val token = prefs.preferences.getString("refresh_token", null) ?: throw ApiException(401, "signed_out")
            try {
                saveSession(api.refresh(token, prefs.deviceId()))
            } catch (fail: ApiException) {
                // Only 401 and 403 end the session; any other failure is rethrown and leaves
                // stored credentials in place.
                if (fail.statusCode != 401 && fail.statusCode != 403) throw fail
                val stored = prefs.preferences.getString("phone", null)
                // A rejected refresh token is recovered by signing in again with the stored phone number.
                if (fail.errorCode == "refresh_invalid" && stored != null) {
                    // A failed sign-in counts the same as no stored phone: the session is cleared
                    // below.
                    val auth = runCatching { api.signIn(stored, prefs.deviceId(), deviceName()) }.getOrNull()
                    if (auth is SignedIn) {
                        saveSession(auth.session)
                        // The return leaves fetchAccessToken itself; withLock is inline, so the
                        // lock is still released.
                        return accessToken ?: throw fail
                    }
                }
                clearSession()
                throw fail
            }
            accessToken ?: throw ApiException(401, "signed_out")
        }
    }

    fun saveSession(session: Session) {
        accessToken = session.accessToken
        val refreshToken = session.refreshToken
        val tokenEditor = prefs.preferences.edit()
        if (refreshToken == null) {
            tokenEditor.remove("refresh_token")
        } else {
            tokenEditor.putString("refresh_token", refreshToken)
        }
        tokenEditor.apply()
        val entitlementToken = session.entitlementToken
        val entitlementEditor = prefs.preferences.edit()
        if (entitlementToken == null) {
            entitlementEditor.remove("entitlement")
        } else {
            entitlementEditor.putString("entitlement", entitlementToken)
        }
        entitlementEditor.apply()
        // A key that fails to decode or store is skipped without failing the session.
        session.contentKeys.forEach { (edition, key) ->
            runCatching { CryptoUtils.storeContentKey(edition, Encoder.decode(key)) }
        }
        val current = CryptoUtils.verifyEntitlement(session.entitlementToken)
        // If verification fails, the session is cleared, including keys just stored, and the
        // caller gets status 0.
        if (current == null) {
            clearSession()
            throw ApiException(0, "entitlement_unverified")
        }
        state.value = if (session.editions.isEmpty()) EmptyState else ActiveEntitlement(current, false)
    }

    suspend fun loadProfile() {
        runInBackground(::fetchAccessToken)
        withContext(Dispatchers.IO) {
            clearSession()
        }
    }

    /**
     * Any failure from block clears the session before it is rethrown.
     */
    suspend fun <T> runInBackground(block: suspend () -> T): T = withContext(Dispatchers.IO) {
        runCatching { block() }.getOrElse {
            clearSession()
            throw it
        }
    }

    companion object {
        @JvmStatic
        fun deviceName(): String = (Build.MANUFACTURER + " " + Build.MODEL).trim().take(64)
    }
}
