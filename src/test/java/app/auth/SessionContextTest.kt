package app.auth

import android.app.Application
import app.api.ApiClient
import app.api.NetworkException
import app.content.ContentRepository
import app.security.CydatorUtils
import app.storage.PreferenceStore
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The session manager's rules that hold without a server: restore when signed out, and being
 * offline keeps the session (runInBackground no longer ends it) while the stored manifest is used.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionContextTest {
    private lateinit var app: Application
    private lateinit var store: PreferenceStore
    private lateinit var session: SessionContext

    @Before
    fun setUp() {
        // Nothing listens on port 1, so every call fails at once as "no network".
        System.setProperty("cydator.baseUrl", "http://127.0.0.1:1/app/v1")
        app = RuntimeEnvironment.getApplication()
        store = PreferenceStore().apply {
            app = this@SessionContextTest.app
            preferences = this@SessionContextTest.app.getSharedPreferences("test_secure", 0)
        }
        session = SessionContext(ApiClient(), store, CydatorUtils(9))
    }

    @Test
    fun restoreWithoutRefreshTokenIsSignedOut() = runBlocking {
        session.restoreSession()
        assertSame(SignedOutState, session.state.value)
        // The install id is made once and kept.
        val installId = store.installId
        // Reading the install id twice gives the same value.
        assertEquals(installId, store.installId)
    }

    @Test
    fun offlineKeepsTheSessionAndUsesTheStoredManifest() = runBlocking {
        // commit() writes at once, so restoreSession sees both values.
        store.preferences.edit().putString("refresh_token", "r1").putString("phone", "+251911000000").commit()
        val restored = runCatching { session.restoreSession() }
        assertTrue(restored.exceptionOrNull() is NetworkException)
        // No valid entitlement stored: signed in, nothing unlocked; the refresh token stays.
        assertSame(EmptyState, session.state.value)
        // The token refresh needs the network, so the call fails, but the refresh token is not
        // cleared.
        val failed = runCatching { session.execute { token -> token } }
        assertTrue(failed.exceptionOrNull() is NetworkException)
        assertEquals("r1", store.preferences.getString("refresh_token", null))

        val content = ContentRepository(app, session.api, session, CydatorUtils(7))
        // Written where the repository looks for the "en" edition's manifest.
        val stored = File(content.editionDir("en"), "manifest.json")
        stored.parentFile!!.mkdirs()
        stored.writeText(
            """{"edition":"en","revision":"r7","toc":[{"id":"c1","title":"One","pages":["1","9"]}],""" +
                """"chunks":[{"id":"c1","bytes":"12"}],"pages":{"IV":["c1",3,40]}}""",
        )
        // A forced refresh offline falls back to the stored file.
        val manifest = loadManifest(content, true)
        assertEquals("r7", manifest.revision)
        // printEnd is the last entry of the toc item's pages list, ["1","9"].
        assertEquals("9", manifest.toc.single().printEnd)
        // The stored key "IV" is found as "iv": page labels are lower-cased when loaded.
        val target = manifest.pages.getValue("iv")
        // Only the first two entries of ["c1",3,40] are checked, as chunk and block.
        assertEquals("c1" to 3, target.chunkId to target.blockIndex)
        // The loaded manifest is kept per edition.
        assertSame(manifest, content.manifests["en"])
    }
}
