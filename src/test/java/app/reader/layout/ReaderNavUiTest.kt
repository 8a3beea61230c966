/*
 * Composes the contents drawer and the top bar inside a ComponentActivity built by Robolectric,
 * then drives them as a user would: it finds semantics nodes and invokes their OnClick actions.
 * composeRoot walks the decor view down to the first ViewRootForTest, whose semanticsOwner lists
 * the nodes. Each test sets content, idles the main looper so composition and animations finish,
 * clicks, and idles again. It then asserts on the state holders it passed in, tears the activity
 * down and idles once more. The contents and manifest are taken from ReaderNavTest's companion so
 * both classes use the same book.
 */
package app.reader.layout

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import app.payment.AppPreferences
import app.payment.ReadingTheme
import app.payment.FontFamilyKind
import com.cydator.reader.CydaTorApp
import com.cydator.reader.data.model.Manifest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The contents drawer and the top bar composed in an activity and clicked through their semantics. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderNavUiTest {
    private val toc = ReaderNavTest.toc
    private val manifest = ReaderNavTest.manifest

    /**
     * Depth-first search that returns the first ViewRootForTest found, or null when the tree has
     * none. Callers turn a null into a failure with !!.
     */
    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun contentsPickJumpsToTheChapterAndClosesTheDrawer() {
        // setup() takes the activity through create, start and resume, so setContent composes in a
        // live window.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val position = mutableStateOf<Anchor?>(Anchor(0, 0, 0, null))
        val download = mutableStateOf<Pair<Int, Int>?>(null)
        val settings = mutableStateOf(false)
        // Reassigned on every recomposition, so after the click it holds the drawer's settled
        // state.
        var drawerOpen = true
        activity.setContent {
            MaterialTheme {
                // The drawer starts open so the contents rows are on screen and clickable.
                val drawer = rememberDrawerState(DrawerValue.Open)
                val scope = rememberCoroutineScope()
                drawerOpen = drawer.isOpen
                ModalNavigationDrawer(
                    drawerState = drawer,
                    drawerContent = {
                        ReaderContentLambda(toc, CydaTorApp(), scope, drawer, {}, position, download, settings)
                            .invoke(currentComposer, 0)
                    },
                ) { Text("page") }
            }
        }
        // Two seconds of looper time let the first composition settle before the semantics tree is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val root = composeRoot(activity.window.decorView)!!
        // getAllSemanticsNodes(true) reads the merged tree, where a clickable row carries its
        // children's text and its own click action.
        val row = root.semanticsOwner.getAllSemanticsNodes(true).first { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Two" } == true
        }
        // Picking "Two", toc index 1, should move position to section 1 and close the drawer.
        row.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, position.value?.section)
        assertFalse(drawerOpen)
        // Destroying the activity and idling disposes the composition before the next test starts.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun topBarGoToPageAsksForTheDialog() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // Starts in section 1 with no label.
        val position = mutableStateOf<Anchor?>(Anchor(1, 0, 0, null))
        val showSettings = mutableStateOf(false)
        val showGoToPage = mutableStateOf(false)
        val book = mutableStateOf<Manifest?>(manifest)
        activity.setContent {
            MaterialTheme {
                val drawer = rememberDrawerState(DrawerValue.Closed)
                val scope = rememberCoroutineScope()
                ReaderContentLambda(MaterialTheme.typography, position, toc, scope, drawer, showSettings, book, showGoToPage)
                    .invoke(currentComposer, 0)
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val root = composeRoot(activity.window.decorView)!!
        // The go-to-page action is found by content description, since it shows no text.
        val action = root.semanticsOwner.getAllSemanticsNodes(true).first { node ->
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Go to page") == true
        }
        action.config[SemanticsActions.OnClick].action!!.invoke()
        // The flag ReaderOverlays shows the go-to-page dialog by.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The top bar does not open the dialog itself. It only raises this flag.
        assertTrue(showGoToPage.value)
        // Lowering the flag and idling lets the composition settle before the activity is
        // destroyed.
        showGoToPage.value = false
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

}
