/*
 * Renders showPaymentInstructions in a Robolectric ComponentActivity, finds the CBE entry through
 * the Compose semantics tree and taps it by invoking its click action. Activity starts are set to
 * throw, so the tap must complete even though no wallet app can open. The clipboard and the view
 * model's method then show that the account number was copied and the wallet remembered.
 */
package app.payment2

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.api.ApiClient
import app.api.Order
import app.api.PayMethod
import com.cydator.reader.CydaTorApp
import com.cydator.reader.TestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The payment instructions screen: a wallet tap copies its number, and no wallet app is no crash. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class PaymentInstructionsTest {
    private val app = RuntimeEnvironment.getApplication() as CydaTorApp

    /**
     * Walks the view tree depth first and returns the first view that is a Compose root, or null
     * if there is none.
     */
    private fun View.composeRoot(): RootForTest? = this as? RootForTest
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }

    /**
     * Flattens the semantics tree, listing each node before its children, with children in order.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun walletTapCopiesTheNumberAndAMissingWalletAppDoesNotCrash() {
        // No server is reached: the view model only remembers the wallet here.
        val vm = PaymentViewModel(ApiClient(), app.session, app.store, app)
        val order = Order(
            "ORD12345", "pending", "en", 35_000, "0911000000",
            listOf(PayMethod("telebirr", "Telebirr", "0911000000"), PayMethod("cbe", "CBE", "1000000000000")),
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { showPaymentInstructions(order, vm) }
        // Idling the main looper lets composition run before the semantics tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Neither wallet app nor a dialer is installed: starting one throws, as on such a phone.
        shadowOf(app).checkActivities(true)

        // The !! fails the test if no Compose root was found in the window.
        val root = activity.window.decorView.composeRoot()!!.semanticsOwner.rootSemanticsNode
        // The node must carry both the CBE text and a click action, so text-only nodes inside the
        // entry are skipped.
        val cbe = root.all().first { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "CBE" } == true &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }
        cbe.config[SemanticsActions.OnClick].action!!.invoke()
        // Idles again so that the click's effects on the clipboard and the view model have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("1000000000000", clip.getItemAt(0).text.toString())
        // The wallet is still remembered as cbe, even though opening its app throws.
        assertEquals("cbe", vm.method)
    }
}
