package app.auth

import android.app.Application
import app.api.ApiClient
import app.api.ApiException
import app.api.SignedIn
import app.content.ContentRepository
import app.security.CydatorUtils
import app.storage.PreferenceStore
import app.token.Hex
import backend.Backend
import com.cydator.reader.data.model.Block
import java.io.File
import keystore.AndroidKeyStoreProvider
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Opening the book against the stand-in server: the entitlement check refuses the stand-in's
 * token, so the test keeps the session itself and then loads the manifest, decrypts a chapter and
 * the cover, and downloads the rest with progress.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentRepositoryTest {
    private val backend = Backend().start()

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun opensDecryptsAndDownloadsTheBook() = runBlocking {
        // The keystore provider has to be installed before any content key is stored.
        AndroidKeyStoreProvider.install()
        System.setProperty("cydator.baseUrl", backend.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        val store = PreferenceStore().apply {
            this.app = app
            preferences = app.getSharedPreferences("content_test", 0)
        }
        val api = ApiClient()
        val session = SessionContext(api, store, CydatorUtils(9))
        val phone = "0911223344"
        // The shop's staff approve a paid order, which gives the phone the book.
        val order = api.postJson("/shop/orders", buildJsonObject { put("phone", phone); put("edition", "en") })
        backend.approveOrder(order.getValue("code").jsonPrimitive.content)

        // The stand-in's entitlement token fails the app's Ed25519 check: no session is kept.
        val refused = runCatching { session.savePhone(phone) }.exceptionOrNull()
        // The refused sign-in keeps no session, but the phone number is still remembered.
        assertEquals("entitlement_unverified", (refused as ApiException).code)
        assertSame(SignedOutState, session.state.value)
        assertEquals(phone, store.phone)

        // Reading signed in is tried behind that check: the test keeps the session itself.
        val signedIn = api.requestSignIn(phone, store.installId, "Test phone") as SignedIn
        // The hex keys are decoded and stored per edition, as a verified sign-in would do, so
        // chapters can be decrypted.
        signedIn.session.contentKeys.forEach { (edition, hex) -> CydatorUtils.storeContentKey(edition, Hex.decode(hex)) }
        // The session reads its refresh token under this key.
        store.preferences.edit().putString("refresh_token", signedIn.session.refreshToken).commit()
        session.accessToken = signedIn.session.accessToken

        val content = ContentRepository(app, api, session, CydatorUtils(7))
        val manifest = content.loadManifest()
        // The manifest is cached on disk under the edition's folder.
        assertTrue(File(content.editionDir("en"), "manifest.json").isFile)
        val entry = manifest.toc.first { it.part == "body" }
        val chapter = loadChapter(content, entry.id)
        assertEquals(entry.id, chapter.id)
        assertTrue(chapter.blocks.any { it is Block.Paragraph })
        assertNotNull(loadCover(content, manifest.chunks.first { it.kind == "image" }.id))

        val progress = mutableListOf<Pair<Int, Int>>()
        downloadChunks(content) { done, total -> progress += done to total }
        // This holds only when there is one report per chunk, with the count reaching the total.
        // For example, 5 chunks end with (5, 5).
        assertEquals(progress.size to progress.size, progress.last())
        // Each chunk is saved as "<id>.bin" in the edition folder.
        assertTrue(manifest.chunks.all { File(content.editionDir("en"), "${it.id}.bin").isFile })
        // The same revision again: nothing to rebuild.
        assertFalse(content.refresh())

        // Clearing the downloads drops the chunk files, not the manifest.
        session.clearCache()
        // listFiles() is non-null because the folder survives, since the manifest is kept.
        assertTrue(content.editionDir("en").listFiles()!!.none { it.name.endsWith(".bin") })
    }
}
