package app.auth

import android.os.Build
import app.api.AccountInfo
import app.api.ApiClient
import app.api.ApiException
import app.api.AuthRecord
import app.api.AuthResult
import app.api.NetworkException
import app.api.Session
import app.api.SignedIn
import app.api.SignedInRecord
import app.content.ContentRepository
import app.security.CydatorUtils
import app.storage.PreferenceStore
import app.token.Hex
import java.security.KeyStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class SessionContext(
    @JvmField val api: ApiClient,
    @JvmField val prefs: PreferenceStore,
    utils: CydatorUtils,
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
            saveSession(api.refreshSession(token, prefs.installId))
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
                if (keyStore.containsAlias(CydatorUtils.editionKeyAlias(edition))) {
                    keyStore.deleteEntry(CydatorUtils.editionKeyAlias(edition))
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
                saveSession(api.refreshSession(token, prefs.installId))
            } catch (fail: ApiException) {
                // Only 401 and 403 end the session; any other failure is rethrown and leaves
                // stored credentials in place.
                if (fail.statusCode != 401 && fail.statusCode != 403) throw fail
                val stored = prefs.preferences.getString("phone", null)
                // A rejected refresh token is recovered by signing in again with the stored phone number.
                if (fail.code == "refresh_invalid" && stored != null) {
                    // A failed sign-in counts the same as no stored phone: the session is cleared
                    // below.
                    val auth = runCatching { api.requestSignIn(stored, prefs.installId, deviceName()) }.getOrNull()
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
            runCatching { CydatorUtils.storeContentKey(edition, Hex.decode(key)) }
        }
        val current = CydatorUtils.verifyEntitlement(session.entitlementToken)
        // If verification fails, the session is cleared, including keys just stored, and the
        // caller gets status 0.
        if (current == null) {
            clearSession()
            throw ApiException(0, "entitlement_unverified")
        }
        state.value = if (session.editions.isEmpty()) EmptyState else ActiveEntitlement(current, false)
    }

    suspend fun loadProfile(): AccountInfo {
        runInBackground(::fetchAccessToken)
        return withContext(Dispatchers.IO) {
            fetchAccount()
        }
    }

    /**
     * A failure from block is rethrown; only a refused refresh (fetchAccessToken) ends the session.
     */
    suspend fun <T> runInBackground(block: suspend () -> T): T = withContext(Dispatchers.IO) {
        runCatching { block() }.getOrElse {
            throw it
        }
    }

    /** The manifest download of [loadManifest]/[updateManifest] with a valid access token. */
    suspend fun runInBackground(block: ManifestFetchFunction): ByteArray = runInBackground<Any?>(block) as ByteArray

    /**
     * Runs [block] with a valid access token on the IO dispatcher. A 401 answer gets one retry
     * with a refreshed token; a refused refresh ends the session ([fetchAccessToken]).
     */
    @JvmName("runWithToken")
    suspend fun <T> runInBackground(block: (String) -> T): T = withContext(Dispatchers.IO) {
        val token = fetchAccessToken()
        try {
            block(token)
        } catch (fail: ApiException) {
            if (fail.statusCode != 401) throw fail
            mutex.withLock { if (accessToken == token) accessToken = null }
            block(fetchAccessToken())
        }
    }

    /** Runs an authorized [call] (a function of the access token); see [runInBackground]. */
    suspend fun <T> execute(call: (String) -> T): T = runInBackground(call)

    /**
     * Restores the stored session at launch and sets [state]: signed out without a refresh token;
     * otherwise the server refreshes it ([saveSession] sets the state, a refused refresh signs
     * out). When the server can't be reached the stored entitlement decides, and the failure is
     * rethrown so a retry can report it.
     */
    suspend fun restoreSession(): Unit = withContext(Dispatchers.IO) {
        if (prefs.preferences.getString("refresh_token", null) == null) {
            state.value = SignedOutState
            return@withContext
        }
        try {
            refresh()
        } catch (fail: ApiException) {
            // 401/403 and an unverified entitlement have already cleared the session.
            if (fail.statusCode == 401 || fail.statusCode == 403 || fail.statusCode == 0) return@withContext
            useStoredEntitlement()
            throw fail
        } catch (fail: NetworkException) {
            useStoredEntitlement()
            throw fail
        } catch (fail: Exception) {
            // Whatever else went wrong, the state leaves IdleState.
            useStoredEntitlement()
            throw fail
        }
    }

    /**
     * Offline state from the stored entitlement token: active while it is valid, stale once it has
     * expired, nothing unlocked without a valid one.
     */
    private fun useStoredEntitlement() {
        val token = prefs.preferences.getString("entitlement", null)?.let { CydatorUtils.parseSessionToken(it) }
        state.value = when {
            token == null -> EmptyState
            token.isExpired() -> StaleEntitlement(token)
            else -> ActiveEntitlement(token, true)
        }
    }

    /** Gets a new access token with the stored refresh token (see [fetchAccessToken]). */
    suspend fun refresh(): String {
        mutex.withLock { accessToken = null }
        return fetchAccessToken()
    }

    /** Signs in again with the stored phone; null when no phone is stored. */
    suspend fun signIn(): AuthResult? {
        val phone = prefs.phone ?: return null
        return savePhone(phone)
    }

    /**
     * Asks the server to sign this phone in with [phone] and stores the phone; a session given at
     * once is kept (the body is [SavePhoneLambda]).
     */
    suspend fun savePhone(phone: String): AuthResult = withContext(Dispatchers.IO) {
        SavePhoneLambda(this@SessionContext, phone, null).invoke(this, null) as AuthResult
    }

    /**
     * One poll of a sign-in waiting for approval ([requestId]): [SignedInRecord] (the session is
     * kept), Denied, NoAnswer, or Pending while nobody has answered yet.
     */
    suspend fun pollPhoneRequest(requestId: String): AuthRecord = withContext(Dispatchers.IO) {
        val record = PollPhoneRequest(this@SessionContext, requestId).invoke()
        if (record is SignedInRecord) saveSession(record.session)
        record
    }

    /** Signs out: tells the server (when a refresh token is stored), then clears the session. */
    suspend fun signOut() {
        withContext(Dispatchers.IO) { LogoutLambda(this@SessionContext, null).invoke(this, null) }
    }

    /** Deletes the account on the server, then clears the session and the downloads. */
    suspend fun deleteAccount() {
        execute(SessionCall(this, SessionCall.DELETE_ACCOUNT))
        withContext(Dispatchers.IO) {
            ResetSessionLambda(this@SessionContext, null).invoke(this, null)
            clearCache()
        }
    }

    /** The account: masked phone, editions, the phones reading and the phone limit. */
    suspend fun fetchAccount(): AccountInfo = execute(SessionCall(this, SessionCall.ACCOUNT)) as AccountInfo

    /** Deletes the downloaded chunk files of every edition; the manifests stay. */
    fun clearCache() {
        ContentRepository.contentRoot(prefs.app).listFiles()?.forEach { dir ->
            dir.listFiles()?.filter { it.name.endsWith(".bin") }?.forEach { it.delete() }
        }
    }

    companion object {
        @JvmStatic
        fun deviceName(): String = (Build.MANUFACTURER + " " + Build.MODEL).trim().take(64)

        /** A valid access token of [manager] (the body of the token continuation). */
        @JvmStatic
        suspend fun loadToken(manager: SessionContext): String = manager.fetchAccessToken()
    }
}
