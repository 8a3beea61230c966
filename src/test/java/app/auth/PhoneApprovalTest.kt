/*
 * Uses two SessionContext instances, each with its own SharedPreferences file, against one
 * Backend, acting as two phones on the same number. The first phone's session is set by hand from
 * a direct sign-in, because the session object refuses the entitlement the server returns. The
 * second phone then asks, is denied, asks again and is approved, yet its session is likewise not
 * kept. The account check and sign-out come last, so the stored refresh token and the state are
 * checked after the server has seen both phones.
 */
package app.auth

import android.app.Application
import app.api.AccountInfo
import app.api.ApiClient
import app.api.ApiException
import app.api.Denied
import app.api.DeviceRequest
import app.api.NeedsApproval
import app.api.Pending
import app.api.SignedIn
import app.security.CydatorUtils
import app.storage.PreferenceStore
import backend.Backend
import keystore.AndroidKeyStoreProvider
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A second phone asks to sign in; the phone already reading lists the request, denies one and
 * approves the next; the account shows both phones; signing out clears the session. The first
 * phone's session is the test's own (the stand-in's entitlement fails the app's check).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneApprovalTest {
    /**
     * Started when the test instance is created, before the test body points the base URL at it.
     */
    private val backend = Backend().start()

    @After
    fun tearDown() {
        backend.stop()
    }

    /**
     * Each name selects a separate preferences file, so the two phones keep separate stored values
     * such as the refresh token.
     */
    private fun phone(name: String): SessionContext {
        val app = RuntimeEnvironment.getApplication()
        val store = PreferenceStore().apply {
            this.app = app
            preferences = app.getSharedPreferences(name, 0)
        }
        return SessionContext(ApiClient(), store, CydatorUtils(9))
    }

    @Test
    fun otherPhoneIsDeniedThenApproved() = runBlocking {
        AndroidKeyStoreProvider.install()
        System.setProperty("cydator.baseUrl", backend.baseUrl)
        val number = "+251922000111"
        val first = phone("first_phone")
        val order = first.api.postJson("/shop/orders", buildJsonObject { put("phone", number); put("edition", "en") })
        backend.approveOrder(order.getValue("code").jsonPrimitive.content)
        // Signs in through the raw client, then puts the refresh token in preferences and the
        // access token on the session directly.
        val own = first.api.requestSignIn(number, first.prefs.installId, "First") as SignedIn
        first.prefs.preferences.edit().putString("refresh_token", own.session.refreshToken).commit()
        first.accessToken = own.session.accessToken

        val second = phone("second_phone")
        // The same number on another install: the server asks the phone labelled First.
        val asked = second.api.requestSignIn(number, second.prefs.installId, "Second") as NeedsApproval
        assertEquals(listOf("First"), asked.ask)
        assertSame(Pending, second.pollPhoneRequest(asked.requestId))
        // PENDING_REQUESTS comes back untyped, hence the cast. It must hold exactly the one
        // request, labelled Second.
        val listed = first.execute(SessionCall(first, SessionCall.PENDING_REQUESTS)) as List<*>
        assertEquals(listOf(DeviceRequest(asked.requestId, "Second")), listed)
        // After the denial the second phone's poll gives Denied, and asking again needs a new
        // request id.
        first.execute(RequestDecision(first, asked.requestId, false))
        assertSame(Denied, second.pollPhoneRequest(asked.requestId))

        val again = second.api.requestSignIn(number, second.prefs.installId, "Second") as NeedsApproval
        first.execute(RequestDecision(first, again.requestId, true))
        // Approved: the session comes, but its entitlement fails the app's check and is not kept.
        val refused = runCatching { second.pollPhoneRequest(again.requestId) }.exceptionOrNull()
        assertEquals("entitlement_unverified", (refused as ApiException).code)
        assertSame(SignedOutState, second.state.value)

        val account: AccountInfo = first.fetchAccount()
        // Both phones are counted, because the server approved the second one even though that
        // phone did not keep its session.
        assertEquals(2, (account.devices as List<*>).size)
        // Sign-out removes the stored refresh token and returns to SignedOutState, after which
        // fetching the account fails with an ApiException.
        first.signOut()
        assertNull(first.prefs.preferences.getString("refresh_token", null))
        assertSame(SignedOutState, first.state.value)
        assertTrue(runCatching { first.fetchAccount() }.exceptionOrNull() is ApiException)
    }
}
