/*
 * Checks in Robolectric that screens compose and lay out. shows sets each body as the content of a
 * fresh ComponentActivity, runs the main looper and then requires the root view to have a positive
 * size. screensCompose builds one session over plain SharedPreferences. It reuses that session for
 * the sign-in form, every auth step, both locked reasons and the image viewer.
 */
package app.account

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import app.api.ApiClient
import app.auth.SessionContext
import app.authui.AuthComposables
import app.security.CydatorUtils
import app.storage.PreferenceStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The sign-in bodies, the locked-access screen and the image viewer compose and lay out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreensTest {
    private fun shows(content: @Composable () -> Unit) {
        // A new activity for each body, so no state from an earlier body carries over.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        // Composition and layout are posted to the main looper; if it were not idled here, the
        // root could still measure 0 by 0.
        shadowOf(Looper.getMainLooper()).idle()
        // The first child of android.R.id.content is the view that setContent added; a zero width
        // or height fails the test.
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as View
        assertTrue(root.width > 0 && root.height > 0)
    }

    @Test
    fun screensCompose() {
        val app = RuntimeEnvironment.getApplication()
        val store = PreferenceStore().apply {
            this.app = app
            // preferences is lateinit, so it is set here before any screen reads the store.
            preferences = app.getSharedPreferences("screens", 0)
        }
        val session = SessionContext(ApiClient(), store, CydatorUtils(9))
        val actions = StepActions(session)
        shows { AuthComposables.showSignIn(session, "0911223344") { } }
        // Each step is shown with the same message "m" and the same StepActions.
        for (step in listOf(WaitingForOtherPhoneStep("0911223344", "r", listOf("Pixel")), DeniedStep, NoAnswerStep, AlreadyOnTwoPhonesStep, NotOwnedStep("0911223344"))) {
            shows { AuthComposables.showAuth(AuthUiState(step = step, message = "m"), actions) }
        }
        shows { LockedAccessScreen(AccessBlockReason.NO_ENTITLEMENT, session) { } }
        // The locked screen is shown once with a lambda and once with null as the last argument.
        shows { LockedAccessScreen(AccessBlockReason.OFFLINE_EXPIRED, session, null) }
        // A 20 by 10 pixel image for the viewer.
        val image = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888)
        shows {
            // Remembered so the viewer keeps the same scale and offset holders across
            // recompositions.
            val scale = remember { mutableStateOf<Any?>(1f) }
            val offset = remember { mutableStateOf<Any?>(Offset.Zero) }
            val viewer = remember { CoverContent(image, "caption", "title", { }, scale, offset) }
            // The viewer runs in BoxWithConstraints' scope and is invoked directly with the
            // current composer.
            BoxWithConstraints(Modifier.fillMaxSize()) { viewer.invoke(this, currentComposer, 0) }
        }
    }
}
