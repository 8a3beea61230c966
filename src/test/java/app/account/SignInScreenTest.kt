/*
 * Drives the sign-in screen through its semantics tree against a local Backend that
 * cydator.baseUrl points to. The test types a number that has not bought the book and taps
 * Continue. It waits for the not-owned text, goes back with "Use a different number", then leaves
 * with "Just looking", which must call the continue callback exactly once. nodes flattens the
 * tree, texts reads a node's text, and tap clicks the node found for a label and idles the looper.
 */
package app.account

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.api.ApiClient
import app.auth.SessionContext
import app.authui.AuthComposables
import app.security.CydatorUtils
import app.storage.PreferenceStore
import backend.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The sign-in screen as the reader uses it, through its semantics: type a number that has not
 * bought the book, "Continue", "Use a different number", then "Just looking".
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInScreenTest {
    /**
     * Started when the test instance is built, and stopped after each test in tearDown.
     */
    private val backend = Backend().start()

    @After
    fun tearDown() = backend.stop()

    /**
     * Pre-order walk of the unmerged tree, so a button and the text inside it appear as separate
     * nodes with the parent first.
     */
    private fun nodes(root: RootForTest): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    /**
     * Empty for nodes without text, so such nodes never match a label.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @Test
    fun typeContinueAndJustLooking() {
        System.setProperty("cydator.baseUrl", backend.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        val store = PreferenceStore().apply {
            this.app = app
            preferences = app.getSharedPreferences("signin_screen", 0)
        }
        val session = SessionContext(ApiClient(), store, CydatorUtils(9))
        // Counts calls of the sign-in callback; the test expects 1 after "Just looking".
        var continued = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AuthComposables.showSignIn(session, null) { continued++ } }
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        // The content view's first child is the Compose owner; the cast fails if it is not a
        // RootForTest.
        val owner = root.getChildAt(0) as RootForTest
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        fun screen(): List<String> = nodes(owner).flatMap { it.texts() }
        fun tap(label: String) {
            // Parsed as hasLabel || (childHasLabel && clickable). A button whose Text child reads
            // "Continue" is matched itself, because pre-order visits it before the child. A node
            // matched by its own text without OnClick falls back to its parent.
            val node = nodes(owner).first { label in it.texts() || it.children.any { c -> label in c.texts() } && SemanticsActions.OnClick in it.config }
            val target = if (SemanticsActions.OnClick in node.config) node else node.parent!!
            target.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        }
        // Lets the first composition finish so that the text field exists.
        idle()
        // The first node that accepts SetText is the number field; invoking SetText enters the
        // number as if it were typed.
        val field = nodes(owner).first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("0933000444"))
        idle()
        tap("Continue")
        // The server's answer arrives off the main thread, so the looper is idled every 10 ms for
        // up to 30 seconds until the not-owned text shows.
        val end = System.currentTimeMillis() + 30_000
        while ("No book on this number" !in screen() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        // The screen's texts go into the failure message.
        assertTrue(screen().toString(), "No book on this number" in screen())
        tap("Use a different number")
        // After going back, the form's prompt is on screen again.
        assertTrue(screen().toString(), "Sign in with the phone number you paid with." in screen())
        tap("Just looking")
        assertEquals(1, continued)
    }
}
