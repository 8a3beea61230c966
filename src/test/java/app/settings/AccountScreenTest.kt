/*
 * Runs the account, update and phone-approval screens against a local Backend started for each
 * test and reached through the cydator.baseUrl system property. setUp places an order for one
 * phone number and approves it on the backend. It then signs in and wires the session, store,
 * content repository and preferences into a fresh CydaTorApp. tearDown clears the property and
 * stops the backend. Tests set content on a Robolectric activity and touch the screen only through
 * semantics: nodes gathers every compose root in the activity window and any showing dialog, texts
 * flattens their text, and click and type invoke actions followed by settle. Asserts check the
 * screen text together with backend or stored state.
 */
package app.settings

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.text.AnnotatedString
import app.api.ApiClient
import app.api.ApiException
import app.api.AppRelease
import app.api.NeedsApproval
import app.api.SignedInRecord
import androidx.compose.material3.Text
import app.dialogs.UpdateComposables
import app.dialogs.UpdateDialogContent
import app.shared.SharedComposables
import app.api.SignedIn
import app.auth.SessionContext
import app.auth.EmptyState
import app.auth.SignedOutState
import app.content.ContentRepository
import app.payment.AppPreferences
import app.security.CydatorUtils
import app.storage.PreferenceStore
import backend.Backend
import com.cydator.reader.CydaTorApp
import java.io.File
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The account screen and the update check against the backend stand-in: what the screen shows,
 * clearing the downloads, signing out, deleting the account through its confirm dialog, and the
 * forced-update screen and update card, and letting another phone in from the approval dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class AccountScreenTest {
    /**
     * Assigned anew in setUp for every test, so no state carries over between tests.
     */
    private lateinit var backend: Backend
    private lateinit var app: CydaTorApp
    private lateinit var activity: ComponentActivity

    @Before
    fun setUp() {
        backend = Backend().start()
        // The base URL is published before any ApiClient is built below.
        System.setProperty("cydator.baseUrl", backend.baseUrl)
        val context = RuntimeEnvironment.getApplication()
        // A PreferenceStore filled by hand, backed by plain SharedPreferences named test_secure.
        val store = PreferenceStore().apply {
            app = context
            preferences = context.getSharedPreferences("test_secure", 0)
        }
        val api = ApiClient()
        val session = SessionContext(api, store, CydatorUtils(9))
        // The stand-in's entitlement token cannot pass the app's check, so the test holds the
        // signed-in session itself: a bought book, signed in on this phone.
        val order = ApiClient.parseOrder(
            api.postJson(
                "/shop/orders",
                buildJsonObject {
                    put("phone", "0911223344")
                    put("edition", "en")
                    // The order carries this store's installId. That is why the sign-in below,
                    // from the same install, can be cast straight to SignedIn.
                    put("install_id", store.installId)
                    put("device_label", "Test phone")
                    putJsonArray("pay_methods") { add(JsonPrimitive("telebirr")) }
                },
                null,
            ),
            "en",
        )
        // The order must be approved before sign-in. If it is not, the cast on the next line
        // fails.
        backend.approveOrder(order.code)
        val signedIn = api.requestSignIn("0911223344", store.installId, "Test phone") as SignedIn
        // The access token goes to the session and the refresh token to the store. The sign-out
        // test later checks that the refresh token is removed.
        session.accessToken = signedIn.session.accessToken
        store.preferences.edit().putString("refresh_token", signedIn.session.refreshToken).commit()
        // The app's collaborators are assigned after construction and before any screen reads
        // them.
        app = CydaTorApp()
        app.store = store
        app.session = session
        app.content = ContentRepository(context, api, session, CydatorUtils(7))
        app.prefs = AppPreferences(context)
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // Clearing the property keeps this backend's URL from leaking into other test classes.
        System.clearProperty("cydator.baseUrl")
        backend.stop()
    }

    /**
     * Runs the main looper until [until] holds, or without it for 2 s and then on until the screen's
     * texts hold for 1 s; 30 s at most (network answers come late on a loaded machine).
     */
    private fun settle(until: (() -> Boolean)? = null) {
        var last = emptyList<String>()
        var same = 0
        // 600 rounds of at least 50 ms each give the 30 s cap.
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            // When a condition is given, only the condition or the cap ends the loop, and texts
            // are not watched.
            if (until != null) {
                if (until()) break else continue
            }
            val now = texts()
            // same counts consecutive rounds with unchanged texts. 20 rounds is about 1 s, and i
            // >= 40 enforces the first 2 s.
            same = if (now == last) same + 1 else 0
            last = now
            if (i >= 40 && same >= 20) break
        }
    }

    private fun nodes(): List<SemanticsNode> {
        // The activity's window, then the dialog's window when one is open.
        val windows = listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
        // Walks the views one level at a time until a level has no children. Every RootForTest met
        // is kept, including the dialog's.
        val owners = generateSequence(windows) { views ->
            views.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<RootForTest>().toList()
        // Walks the unmerged tree so each node appears on its own. click can then match a text
        // child and climb to its clickable parent.
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        return owners.flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * Joins each node's text parts into one string and drops nodes with no text.
     */
    private fun texts(): List<String> = nodes().mapNotNull { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }
    }

    private fun click(label: String) {
        // Matches a node whose own text, or a direct child's text, equals label. The first match
        // in walk order wins.
        val node = nodes().first { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true ||
                n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
        }
        // Climbs to the nearest node with OnClick, since the matched text node may not be
        // clickable itself.
        val target = generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        // Called without a condition, settle waits until the screen text stops changing.
        settle()
    }

    private fun type(text: String) {
        // Takes the first node with SetText in walk order and types into it.
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    @Test
    fun accountScreenShowsPhonesAndClearsDownloadsAndSignsOut() {
        // A 3 x 1024 x 1024 byte file in the edition's directory. The screen reports it as "3.0
        // MB".
        val chunk = File(app.content.editionDir("en"), "c1.bin")
        chunk.parentFile!!.mkdirs()
        chunk.writeBytes(ByteArray(3 * 1024 * 1024))
        activity.setContent { SettingsScreen.show(app) }
        settle { "3.0 MB on this phone" in texts() }
        val shown = texts()
        // The bound number is shown formatted and is checked by its leading and trailing digits.
        assertTrue(shown.any { it.startsWith("+251") && it.endsWith("344") })
        // One of the two allowed phones is in use: the install signed in by setUp.
        assertTrue(shown.contains("Phones reading on this number \u2014 1 of 2"))
        assertTrue(shown.contains("3.0 MB on this phone"))
        click("Clear downloads")
        settle { "0.0 MB on this phone" in texts() }
        assertTrue(texts().contains("0.0 MB on this phone"))
        // Sign out opens a confirm step, and its button is the one clicked next.
        click("Sign out")
        click("Stop reading on this phone")
        settle { app.session.state.value == SignedOutState }
        assertEquals(SignedOutState, app.session.state.value)
        // Signing out removes the refresh token that setUp stored.
        assertEquals(null, app.store.preferences.getString("refresh_token", null))
    }

    @Test
    fun deleteAccountAsksForTheConfirmWord() {
        activity.setContent { SettingsScreen.show(app) }
        settle()
        click("Delete my account")
        // Kept as a lambda so each call looks the button up in the current tree.
        val delete = { nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Delete" } == true } }
        // The confirm button stays off until the word is typed.
        assertTrue(generateSequence(delete()) { it.parent }.any { it.config.contains(SemanticsProperties.Disabled) })
        type("delete")
        click("Delete")
        settle { app.session.state.value == SignedOutState }
        assertEquals(SignedOutState, app.session.state.value)
        // The account is gone on the server: the number no longer owns the book.
        val gone = runCatching { ApiClient().requestSignIn("0911223344", "dev-9", "Other") }.exceptionOrNull()
        assertEquals("not_owned", (gone as ApiException).code)
    }

    @Test
    fun unsupportedVersionShowsTheForcedUpdateScreen() {
        // Published before the app content starts, so the startup check already sees this release.
        backend.publishRelease(5, "2.0", 3, "https://app.example/download", "")
        activity.setContent { SharedComposables.showAppContent(app) }
        settle { "This version needs updating" in texts() }
        assertTrue(texts().contains("This version needs updating"))
        assertTrue(texts().contains("Download version 2.0"))
    }

    @Test
    fun updateCardOpensTheLinkOrIsPutOff() {
        // latestCode is 5, and that is the value stored as dismissed after Later.
        val release = AppRelease(5, "2.0", 1, "https://app.example/download", "Faster pages")
        activity.setContent {
            val scope = rememberCoroutineScope()
            // Once dismissedCode equals the release's latestCode, the card leaves composition. The
            // Later step relies on this.
            UpdateComposables.dismissedCode.intValue.let { code ->
                if (code != release.latestCode) UpdateDialogContent(activity, release, scope, app, 0).invoke(currentComposer, 0)
            }
        }
        settle()
        assertTrue(texts().containsAll(listOf("Version 2.0 is available", "Faster pages", "Update", "Later")))
        click("Update")
        // Update starts an activity whose data is the release's link.
        assertEquals("https://app.example/download", shadowOf(activity).nextStartedActivity.dataString)
        click("Later")
        assertTrue(texts().none { it == "Update" })
        assertEquals(5, app.store.preferences.getInt(UpdateComposables.DISMISSED_KEY, 0))
    }

    @Test
    fun anotherPhoneIsLetInFromTheDialog() {
        val api = ApiClient()
        // A second install on the same number is told to wait for approval. The running app's
        // dialog then grants it.
        val other = api.requestSignIn("0911223344", "dev-2", "Phone B") as NeedsApproval
        activity.setContent { UpdateComposables.showPhoneBinding(app) { Text("Reading") } }
        settle { "Phone B" in texts() }
        assertTrue(texts().containsAll(listOf("Reading", "Let another phone read?", "Phone B")))
        click("Allow")
        settle { texts().none { it == "Let another phone read?" } }
        assertTrue(texts().none { it == "Let another phone read?" })
        // After Allow, polling the pending request as that install returns a signed-in record.
        assertTrue(api.pollSignIn(other.requestId, "dev-2") is SignedInRecord)
    }

    @Test
    fun offlineStartKeepsTheRootUp() {
        // Stopping the backend first makes every request the app sends fail.
        backend.stop()
        activity.setContent { SharedComposables.showAppContent(app) }
        settle { app.session.state.value == EmptyState }
        // The restore fails offline after the session kept its stored sign-in: nothing unlocked
        // yet, so the locked screen shows instead of a crash.
        assertEquals(EmptyState, app.session.state.value)
        // Some text is on screen, so the root composed despite the failed requests.
        assertTrue(texts().isNotEmpty())
    }
}
