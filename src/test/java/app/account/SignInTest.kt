package app.account

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.api.ApiClient
import app.api.SignedIn
import app.auth.RequestDecision
import app.auth.SessionContext
import app.auth.SignedOutState
import app.security.CydatorUtils
import app.storage.PreferenceStore
import backend.Backend
import keystore.AndroidKeyStoreProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * Phone sign-in through the screen's view model against the stand-in: a number without the book,
 * a second phone waiting for the first (denied, then approved; the stand-in's entitlement fails
 * the app's check), a third phone past the limit; and "Try again" and "Sign out" on the locked
 * screen offline.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInTest {
    private val backend = Backend().start()

    @After
    fun tearDown() = backend.stop()

    /**
     * Each name is a separate preferences file, so each call acts as a separate phone with its own
     * install id.
     */
    private fun phone(name: String): SessionContext {
        val app = RuntimeEnvironment.getApplication()
        val store = PreferenceStore().apply {
            this.app = app
            preferences = app.getSharedPreferences(name, 0)
        }
        return SessionContext(ApiClient(), store, CydatorUtils(9))
    }

    /** Runs the main looper (and waits for IO) until [done] holds, for up to 30 s. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** Runs the main looper until [done] holds for [actions]' state. */
    private fun settle(actions: StepActions, done: (AuthUiState) -> Boolean): AuthUiState {
        idleUntil { done(actions.state.value) }
        return actions.state.value
    }

    /**
     * This moves the looper clock 4 s forward, so the waiting phone's scheduled poll runs without
     * a real wait.
     */
    private fun nextPoll() = shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS)

    /** Creates and pays an order for [number] (the stand-in allows five sign-ins or orders a minute). */
    private fun owns(session: SessionContext, number: String) {
        val order = session.api.postJson("/shop/orders", buildJsonObject { put("phone", number); put("edition", "en") })
        backend.approveOrder(order.getValue("code").jsonPrimitive.content)
    }

    @Test
    fun signInSteps() = runBlocking {
        // The keystore provider has to be installed before any content key is stored.
        AndroidKeyStoreProvider.install()
        System.setProperty("cydator.baseUrl", backend.baseUrl)
        val unverified = "This copy of the app couldn't verify your book. Please update the app, or get in touch."

        val lone = StepActions(phone("signin_lone"))
        lone.submit("+251933000111")
        assertEquals(NotOwnedStep("+251933000111"), settle(lone) { !it.busy }.step)

        // Signed in at once, but the stand-in's entitlement fails the app's check: the app says so.
        val once = StepActions(phone("signin_once"))
        owns(once.session, "+251933000333")
        once.submit("+251933000333")
        assertEquals(unverified, settle(once) { it.message != null }.message)

        // The phone already reading: its own session (the test's) decides the other phones' requests.
        val number = "+251933000222"
        val first = phone("signin_first")
        owns(first, number)
        // The first phone signs in through the API directly, skipping the entitlement check that
        // fails "once".
        val own = first.api.requestSignIn(number, first.prefs.installId, "First") as SignedIn
        // With this token, the first phone's session can list and decide the other phones'
        // requests.
        first.accessToken = own.session.accessToken

        val second = StepActions(phone("signin_second"))
        second.submit(number)
        val waiting = settle(second) { !it.busy }.let { it.step as? WaitingForOtherPhoneStep ?: error("$it") }
        // The waiting screen names the device label given at the first phone's sign-in.
        assertEquals(listOf("First"), waiting.ask)
        first.execute(RequestDecision(first, waiting.requestId, false))
        // The denial only reaches the second phone on its next poll.
        nextPoll()
        assertEquals(DeniedStep, settle(second) { it.step == DeniedStep }.step)

        val third = StepActions(phone("signin_third"))
        third.submit(number)
        val asked = settle(third) { !it.busy }.let { it.step as? WaitingForOtherPhoneStep ?: error("$it") }
        first.execute(RequestDecision(first, asked.requestId, true))
        nextPoll()
        // Approval signs the third phone in, and then it fails the same check as "once".
        assertEquals(unverified, settle(third) { it.message != null }.message)

        // Two phones read on the number now: a fourth is refused.
        val fourth = StepActions(phone("signin_fourth"))
        fourth.submit(number)
        // The first and third phones now hold the number, so this fourth one is refused.
        assertEquals(AlreadyOnTwoPhonesStep, settle(fourth) { !it.busy }.step)
    }

    @Test
    fun lockedScreenTryAgainOffline() {
        // Nothing listens on port 1 of loopback, so every request fails as if the phone were
        // offline.
        System.setProperty("cydator.baseUrl", "http://127.0.0.1:1/app/v1")
        val session = phone("signin_locked")
        // A stored refresh token gives the recheck something to send, so it really tries the
        // network.
        session.prefs.preferences.edit().putString("refresh_token", "r1").commit()
        val loading = mutableStateOf<Any?>(false)
        val error = mutableStateOf<Any?>(null)
        val scope = MainScope()
        RecheckAccessAction(scope, loading, error, session).invoke()
        idleUntil { loading.value == false }
        assertEquals(false, loading.value)
        assertEquals("Still no connection. Try again when you have signal.", error.value)
        // "Sign out" offline still signs this phone out.
        SignOutAction(scope, session).invoke()
        idleUntil { session.state.value == SignedOutState }
        assertEquals(SignedOutState, session.state.value)
        // Cancelling the scope stops any coroutine the actions left running.
        scope.cancel()
    }
}
