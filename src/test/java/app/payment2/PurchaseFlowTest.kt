/*
 * Drives PaymentViewModel through the purchase steps against the Backend held by TestApp. It polls
 * the main looper, because the view model does its work there. Each test builds a view model from
 * the app's session and store, reaches the Pay step with orderFor, then uses the backend's
 * approve, reject or promo calls to change the order on the server side. State is shared through
 * app.store: the pending order code saved at the phone step lets a new view model resume, and
 * startOver clears it.
 */
package app.payment2

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import androidx.work.ListenableWorker
import app.api.ApiException
import app.api.NetworkException
import app.api.Order
import app.format.formatSantim
import app.payment.PaymentNotifications
import app.payment.runPaymentWatch
import com.cydator.reader.CydaTorApp
import com.cydator.reader.TestApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The purchase jobs of the payment view model against the backend stand-in (TestApp's). */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class PurchaseFlowTest {
    private val app = RuntimeEnvironment.getApplication() as CydaTorApp

    private fun newVm() = PaymentViewModel(app.session.api, app.session, app.store, app)

    /** Runs the main looper until [get] gives a value (the view model works on the main thread). */
    private fun <T : Any> await(what: String, get: () -> T?): T {
        // Up to 1500 rounds of idling and a 20 ms sleep, so roughly 30 seconds plus idle time,
        // before the wait fails.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
        throw AssertionError()
    }

    /**
     * Waits until the current step has type S, using the class's simple name in the timeout
     * message.
     */
    private inline fun <reified S : PurchaseState> PaymentViewModel.awaitStep(): S =
        await(S::class.java.simpleName) { state.value.step as? S }

    /** Offer -> phone -> order: the instructions step with its order. */
    private fun PaymentViewModel.orderFor(phone: String): Order {
        awaitStep<Offer>()
        // begin moves from the offer to the phone step, and submitting the phone creates the order
        // and shows Pay.
        begin()
        awaitStep<PurchaseState.Phone>()
        submitPhone(phone)
        return awaitStep<Pay>().order
    }

    @Test
    fun offerShowsThePriceFromTheServer() {
        val vm = newVm()
        val offer = await("pricing") { (vm.state.value.step as? Offer)?.pricing }
        assertEquals(35_000, offer.amounts["en"])
        // 35 000 santim is shown as 350 ETB.
        assertEquals("350 ETB", formatSantim(offer.amounts.getValue("en")))
    }

    @Test
    fun phoneCreatesTheOrderAndItIsResumedAtTheNextStart() {
        val order = newVm().orderFor("0911000101")
        // The order offers Telebirr and then CBE, in that order.
        assertEquals(listOf("telebirr", "cbe"), order.methods.map { it.id })
        assertEquals(order.code, app.store.pendingOrder)
        // A new view model reads the stored pending order and starts at Pay with the same code.
        assertEquals(order.code, newVm().awaitStep<Pay>().order.code)
    }

    @Test
    fun telebirrTransactionWaitsThenCheckNowOpensAndSignsIn() {
        val vm = newVm()
        val order = vm.orderFor("0911000102")
        vm.send(order, order.methods.first { it.id == "telebirr" })
        vm.awaitStep<ConfirmPayment>()
        // A bad value gets the Telebirr-specific message. The padded value that follows is
        // accepted and leads to Waiting.
        vm.submitTransaction(order, "123")
        assertEquals(
            "That isn't a Telebirr transaction number. Copy it from Telebirr's SMS.",
            await("error") { vm.state.value.message },
        )
        vm.submitTransaction(order, " diq-869 rot8 ")
        vm.awaitStep<Waiting>()
        // A check before approval sets a message starting with Not approved yet. After
        // approveOrder the same check moves on to Opening.
        vm.check(order)
        await("not yet") { vm.state.value.message?.takeIf { it.startsWith("Not approved yet") } }
        backend.approveOrder(order.code)
        vm.check(order)
        vm.awaitStep<Opening>()
        vm.download(order)
        // The download is done once the pending order is cleared and the view model is no longer
        // busy.
        await("signed in") { app.store.pendingOrder == null && !vm.state.value.busy }
    }

    @Test
    fun cbeTakesTheLastFourDigitsAndAlreadyOwnedNumberGoesToSignIn() {
        val vm = newVm()
        val order = vm.orderFor("0911000103")
        // A spaced account number is sent as the CBE payment, and the order moves to Waiting.
        vm.cbe(order, "1000 2000 8971")
        vm.awaitStep<Waiting>()
        backend.approveOrder(order.code)
        PaymentNotifications.cancelWatch(app)
        val again = newVm()
        again.awaitStep<Opening>()
        // After starting over, the same number already owns the book, so submitting it leads to
        // AlreadyOwned with that phone.
        again.startOver()
        again.awaitStep<Offer>()
        again.begin()
        again.submitPhone("0911000103")
        assertEquals("0911000103", again.awaitStep<AlreadyOwned>().phone)
    }

    @Test
    fun promoCodeLowersThePriceAndAnUnknownOneIsRefused() {
        // A 50 promo takes 35 000 santim to 17 500, shown as 175 ETB. " half " matches HALF, so
        // the code is matched after trimming and ignoring case.
        backend.addPromo("HALF", 50)
        val vm = newVm()
        val order = vm.orderFor("0911000104")
        vm.applyPromo(order, "nope")
        assertEquals("That promo code isn't valid.", await("error") { vm.state.value.message })
        vm.applyPromo(order, " half ")
        await("new price") { (vm.state.value.step as? Pay)?.order?.takeIf { it.amountSantim == 17_500 } }
        assertEquals("Promo code applied: now 175 ETB.", vm.state.value.message)
    }

    @Test
    fun rejectedPaymentStartsOver() {
        val vm = newVm()
        val order = vm.orderFor("0911000105")
        vm.submitTransaction(order, "ABCDE12345")
        vm.awaitStep<Waiting>()
        // A rejection makes the check land on Rejected. Starting over returns to Offer and clears
        // the pending order.
        backend.rejectOrder(order.code)
        vm.check(order)
        vm.awaitStep<Rejected>()
        vm.startOver()
        vm.awaitStep<Offer>()
        assertNull(app.store.pendingOrder)
    }

    @Test
    fun backgroundWatchRetriesWhileWaitingAndNotifiesOnApproval() {
        // Granting the permission lets the approval notification be posted and then read back from
        // the shadow NotificationManager.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val vm = newVm()
        val order = vm.orderFor("0911000106")
        vm.submitTransaction(order, "ABCDE12345")
        vm.awaitStep<Waiting>()
        // While the order waits, the watch asks for a retry. After approval it succeeds and posts
        // a single notification titled Payment approved.
        assertTrue(runBlocking { runPaymentWatch(app) } is ListenableWorker.Result.Retry)
        backend.approveOrder(order.code)
        assertTrue(runBlocking { runPaymentWatch(app) } is ListenableWorker.Result.Success)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals("Payment approved", shown.single().extras.getString("android.title"))
    }

    @Test
    fun serverCodesAndNoNetworkGiveTheirMessages() {
        val vm = newVm()
        // mapError turns each failure into a user message. Known codes get their own text, a
        // network failure gets its own, and any other code gets the general message.
        vm.mapError(ApiException(429, "rate_limited"))
        assertEquals("Too many attempts. Wait a minute and try again.", vm.state.value.message)
        vm.mapError(ApiException(409, "device_limit"))
        assertEquals("This number is already reading on two phones. Please get in touch.", vm.state.value.message)
        vm.mapError(NetworkException("no network"))
        assertEquals("No internet connection. Try again when you have signal.", vm.state.value.message)
        vm.mapError(ApiException(500, "http_500"))
        assertEquals("Something went wrong. Try again.", vm.state.value.message)
    }

    /**
     * A getter, so every use reads TestApp's current backend.
     */
    private val backend get() = TestApp.backend
}
