/*
 * Checks ApiClient's calls and parsing against a Backend server started fresh for each test. The
 * server's address reaches the client through the cydator.baseUrl system property. Orders are
 * created through the raw postJson route and parsed with ApiClient.parseOrder, and the backend's
 * approveOrder and publishRelease play the shop staff's part. The main test follows one number
 * from an unpaid order to a first signed-in phone, then a second phone approved by the first, then
 * a third phone refused. The other tests cover error mapping, defaults for missing order fields,
 * the release check and the no-network case.
 */
package app.api

import backend.Backend
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test

/** The API client's rules against the backend stand-in (plain JVM: the client uses no Android API). */
class ApiClientTest {
    private lateinit var backend: Backend
    private lateinit var api: ApiClient

    @Before
    fun start() {
        // The property is set before ApiClient is created, so the client built below uses this
        // run's server address.
        backend = Backend().start()
        System.setProperty("cydator.baseUrl", backend.baseUrl)
        api = ApiClient()
    }

    @After
    fun stop() {
        // Cleared so a later test in the same JVM does not pick up the address of a stopped
        // server.
        System.clearProperty("cydator.baseUrl")
        backend.stop()
    }

    /**
     * Posts a new order with no access token (the null argument) and parses the reply with "en" as
     * the edition argument.
     */
    private fun createOrder(phone: String, installId: String): Order = ApiClient.parseOrder(
        api.postJson(
            "/shop/orders",
            buildJsonObject {
                put("phone", phone)
                put("edition", "en")
                put("install_id", installId)
                put("device_label", "Test phone")
                putJsonArray("pay_methods") { add(JsonPrimitive("telebirr")); add(JsonPrimitive("cbe-acct4")) }
            },
            null,
        ),
        "en",
    )

    /**
     * Runs block and returns the ApiException it throws. If nothing is thrown, fail reports it;
     * the throw after fail only gives the function a return path, since JUnit's fail is not typed
     * as Nothing.
     */
    private fun apiError(block: () -> Unit): ApiException {
        try {
            block()
        } catch (e: ApiException) {
            return e
        }
        fail("no ApiException")
        throw AssertionError()
    }

    @Test
    fun orderStaysUnpaidUntilApprovedThenPhoneSignsIn() {
        // Before any order exists the number owns nothing, so sign-in is refused, with not_owned
        // as the message.
        assertEquals("not_owned", apiError { api.requestSignIn("0911223344", "dev-1", "A") }.message)
        val order = createOrder("0911223344", "dev-1")
        // Prices are in santim: 35 000 for the en edition.
        assertEquals(35_000, api.fetchPricing().let { (it.editions as Map<*, *>)["en"] })
        val txn = buildJsonObject { put("telebirr_txn", "AB12CD34EF"); put("require_txn", true); put("method", "telebirr") }
        // Submitting the transaction marks the order submitted, but it stays unapproved until the
        // backend's approveOrder runs.
        assertEquals("submitted", api.parseOrder(api.postJson("/shop/orders/${order.code}/submit", txn)).status)
        assertTrue(!api.fetchOrder(order.code).isApproved())
        backend.approveOrder(order.code)
        assertTrue(api.fetchOrder(order.code).isApproved())

        val first = api.requestSignIn("+251911223344", "dev-1", "A") as SignedIn
        assertEquals(listOf("en"), first.session.editions)
        // 64 hex characters is the length of a 32-byte content key for the en edition.
        assertEquals(64, first.session.contentKeys.getValue("en").length)
        assertTrue(api.fetchManifest(first.session.accessToken).decodeToString().contains("\"toc\""))

        // A second phone waits for the first one's answer.
        val second = api.requestSignIn("0911223344", "dev-2", "B") as NeedsApproval
        // The sign-in asks the phone already signed in, labelled A, and polling gives Pending
        // until A decides.
        assertEquals(listOf("A"), second.ask)
        assertEquals(Pending, api.pollSignIn(second.requestId, "dev-2"))
        // The first phone's token lists exactly one pending request. Approving it makes the next
        // poll return a signed-in record, and the account then has two devices.
        val request = api.pendingRequests(first.session.accessToken).single()
        api.decideRequest(first.session.accessToken, request.id, true)
        assertTrue(api.pollSignIn(second.requestId, "dev-2") is SignedInRecord)
        assertEquals(2, api.account(first.session.accessToken).devices.size)

        // A third phone is over the limit.
        assertEquals("device_limit", apiError { api.requestSignIn("0911223344", "dev-3", "C") }.code)
    }

    @Test
    fun errorCodesAndMissingFields() {
        // An unknown order code gives HTTP 404, with the error code as the exception message.
        val e = apiError { api.fetchOrder("NOPE") }
        assertEquals(404, e.statusCode)
        assertEquals("order_not_found", e.message)
        assertEquals("invalid_phone", apiError { createOrder("12", "dev-1") }.code)
        // A refresh token the server never issued gives 401.
        assertEquals(401, apiError { api.refreshSession("stale", "dev-1") }.statusCode)

        // An order with only a code parses with defaults: status pending and a single Telebirr
        // method with an empty number.
        val bare = ApiClient.parseOrder(JsonObject(mapOf("code" to JsonPrimitive("X1"))), "en")
        assertEquals("pending", bare.status)
        assertEquals(listOf(PayMethod("telebirr", "Telebirr", "")), bare.availableMethods())
    }

    @Test
    fun releaseCheckReadsPublishedRelease() {
        // Each call builds a new check with a fresh UpdateService, so the second call sees the
        // release published in between.
        val check = { CheckLatestVersion(UpdateService(), null).invokeSuspend(Unit) }
        assertEquals(null, check())
        backend.publishRelease(42, "1.4", 40, "https://app.example/cydator.apk", "Fixes")
        assertEquals(AppRelease(42, "1.4", 40, "https://app.example/cydator.apk", "Fixes"), check())
    }

    @Test
    fun noNetworkIsNetworkException() {
        // With the server stopped, the call fails as a NetworkException with the message no
        // network, not as an ApiException.
        backend.stop()
        try {
            api.fetchOrder("X1")
            fail("no exception")
        } catch (e: NetworkException) {
            assertEquals("no network", e.message)
        }
        // A new server is started so that the teardown's stop has a running server to stop.
        backend = Backend().start()
    }
}
