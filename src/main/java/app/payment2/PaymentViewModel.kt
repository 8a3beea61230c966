/*
 * Runs a pay-to-read purchase flow as a step machine published through a StateFlow of
 * PurchaseUiState, moving between offer, phone entry, payment, waiting, rejected and opening
 * steps. Server calls run on Dispatchers.IO inside viewModelScope. Failed calls either keep the
 * current state silently or go through mapError, which turns them into a user-facing message.
 * stateForOrder turns an order's status into a step and also schedules or cancels the background
 * watch in PaymentNotifications. Submitted orders are polled until they become final.
 */
package app.payment2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.api.ApiException
import app.api.NetworkException
import app.api.Order
import app.api.PayMethod
import app.auth.SessionContext
import app.payment.PaymentNotifications
import app.storage.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class PaymentViewModel(
    client: ApiClient,
    session: SessionContext,
    store: PreferenceStore,
    appContext: Context,
) : ViewModel() {
    /**
     * JvmField exposes these as plain public fields without getters, so the Java entry points
     * reached through the companion can read them directly.
     */
    @JvmField val api: ApiClient = client
    @JvmField val session: SessionContext = session
    @JvmField val prefs: PreferenceStore = store
    private val context: Context = appContext

    /**
     * Every transition either replaces the whole PurchaseUiState or copies it with new busy or
     * message values; the UI reads only the read-only uiState view.
     */
    val state = MutableStateFlow(PurchaseUiState())
    val uiState: StateFlow<PurchaseUiState> = state.asStateFlow()

    /**
     * Defaults to the stored phone, or empty; an empty value leaves payer_phone out of the submit
     * payload.
     */
    var phone: String = prefs.phone.orEmpty()

    /**
     * Overwritten by pick, send and cbe, and sent as the "method" field when a proof of payment is
     * submitted.
     */
    var method: String = "telebirr"

    /**
     * Set only when this instance enqueued a watch. It makes sure an order that is already
     * approved when restored does not trigger a payment notification.
     */
    private var watchScheduled = false

    init {
        viewModelScope.launch { restoreOrShowOffer() }
    }

    internal suspend fun loadPricing() {
        // A failed pricing fetch leaves the state as it is. Pricing is applied only while the
        // offer step is still showing, so a late response never pulls the user back from a later
        // step.
        val pricing = runCatching { withContext(Dispatchers.IO) { api.fetchPricing() } }.getOrNull() ?: return
        if (state.value.step is Offer) state.value = state.value.copy(step = Offer(pricing))
    }

    internal fun mapError(error: Throwable) {
        // The exception type is matched first, then the server's error code carried in
        // ApiException.message. Unknown codes and any other throwable fall back to the generic
        // message.
        val message = when (error) {
            is NetworkException -> "No internet connection. Try again when you have signal."
            is ApiException -> when (error.message) {
                "invalid_phone" -> "That doesn't look like a phone number. Outside Ethiopia, include the country code, like +1 or +44."
                "rate_limited" -> "Too many attempts. Wait a minute and try again."
                "already_owned" -> "This number already has the book. Go back and sign in."
                "device_limit" -> "This number is already reading on two phones. Please get in touch."
                "invalid_txn" -> "That isn't a Telebirr transaction number. Copy it from Telebirr's SMS."
                "order_rejected" -> "That payment wasn't approved. Please get in touch."
                "not_owned" ->
                    "The payment is approved but the book isn't unlocking yet. Try again in a moment."
                "entitlement_unverified" ->
                    "Signed in, but this copy of the app couldn't verify your book. " +
                        "Please update the app, or get in touch."
                "promo_invalid" -> "That promo code isn't valid."
                "promo_expired" -> "That promo code has expired."
                "promo_used_up" -> "That promo code has been used up."
                "promo_already_used" -> "You've already used that promo code."
                "promo_already_applied" -> "A promo code is already applied to this order."
                "order_not_found" -> "We couldn't find that order."
                else -> "Something went wrong. Try again."
            }
            else -> "Something went wrong. Try again."
        }
        // Always clears busy so the screen becomes usable again alongside the message.
        state.value = state.value.copy(busy = false, message = message)
    }

    fun stateForOrder(order: Order): PurchaseState {
        // A submitted order is watched in the background until it is approved or rejected.
        val enteringWaiting = order.status == "submitted"

        // A watch is enqueued each time a submitted order passes through here, whether it came
        // from a restore, a submit or a poll.
        if (enteringWaiting) {
            watchScheduled = true
            PaymentNotifications.enqueueWatch(context, order.code)
        } else if (order.isApproved) {
            PaymentNotifications.cancelWatch(context)
            // The notification is shown only if this instance had scheduled the watch, that is,
            // only when the user saw the order waiting.
            if (watchScheduled) PaymentNotifications.showPaymentNotification(context)
            watchScheduled = false
        } else if (order.isRejected) {
            PaymentNotifications.cancelWatch(context)
            watchScheduled = false
        }

        // Approval is checked before rejection, and both before submission. Any other status, for
        // example a fresh unpaid order, goes back to the payment step.
        return when {
            order.isApproved -> Opening(order)
            order.isRejected -> Rejected(order)
            enteringWaiting -> Waiting(order)
            else -> Pay(order)
        }
    }

    private suspend fun refreshOrder(order: Order) {
        val refreshed = runCatching { withContext(Dispatchers.IO) { api.fetchOrder(order.code) } }
            .getOrNull()
        if (refreshed != null && (refreshed.isApproved || refreshed.isRejected)) {
            // amountSantim, telebirr and methods come from the order already held, not from the
            // fetched one.
            val keptTelebirr = refreshed.copy(
                amountSantim = order.amountSantim,
                telebirr = order.telebirr,
                methods = order.methods,
            )
            state.value = PurchaseUiState(stateForOrder(keptTelebirr))
        } else {
            // A failed fetch is treated like a still-pending order: the user is asked for proof of
            // payment.
            state.value =
                PurchaseUiState(ConfirmPayment(order))
        }
    }

    internal suspend fun restorePendingOrder(): Boolean {
        // Returns false, leaving the state untouched, when no order code is stored or the order
        // fetch fails.
        val code = prefs.pendingOrder ?: return false
        val order = runCatching { withContext(Dispatchers.IO) { api.fetchOrder(code) } }.getOrNull()
            ?: return false
        state.value = PurchaseUiState(stateForOrder(order))
        return true
    }

    internal suspend fun pollOrderStatus(code: String) {
        var elapsed = 0L
        // The loop polls every 5 s for the first five minutes (60 fetches), then every 15 s until
        // one hour has passed (220 more), for 280 fetches in all. After that it returns without
        // changing the state.
        while (elapsed < 60 * 60_000L) {
            val delay = if (elapsed < 5 * 60_000L) 5_000L else 15_000L
            delay(delay)
            elapsed += delay
            // Fetch errors are swallowed and polling continues. Only a final order ends the loop
            // early.
            val order = runCatching { withContext(Dispatchers.IO) { api.fetchOrder(code) } }
                .getOrNull()
            if (order?.isApproved == true || order?.isRejected == true) {
                state.value = PurchaseUiState(stateForOrder(order))
                return
            }
        }
    }

    fun markProcessing(order: Order) {
        state.value = state.value.copy(busy = true, message = null)
        viewModelScope.launch {
            // A stored pending order takes priority; the passed order is used only when nothing is
            // stored or the stored order cannot be fetched.
            if (!restorePendingOrder()) state.value = PurchaseUiState(stateForOrder(order))
        }
    }

    fun submitTelebirr(order: Order, txn: String, payerAcct4: String) {
        state.value = state.value.copy(busy = true, message = null)
        viewModelScope.launch {
            runCatching {
                val submitted = withContext(Dispatchers.IO) {
                    val cleanTxn = txn.trim()

                    val payload = buildJsonObject {
                        put("telebirr_txn", cleanTxn)
                        put("require_txn", true)
                        put("method", method)
                        // payer_acct4 and payer_phone are added only when they are non-blank.
                        // method is read at send time, so it reflects the most recent pick, send
                        // or cbe.
                        if (payerAcct4.isNotBlank()) put("payer_acct4", payerAcct4)
                        if (phone.isNotBlank()) put("payer_phone", phone)
                    }
                    val response = api.postJson("/shop/orders/${order.code}/submit", payload)
                    api.parseOrder(response)
                }
                // The same three fields are carried over from the local order, as in refreshOrder.
                val new = submitted.copy(
                    amountSantim = order.amountSantim,
                    telebirr = order.telebirr,
                    methods = order.methods
                )

                state.value = PurchaseUiState(stateForOrder(new))
                // A non-final result is polled inside this same coroutine, so the job can stay
                // alive for up to an hour, until viewModelScope is cancelled.
                if (!new.isApproved && !new.isRejected) {
                    pollOrderStatus(order.code)
                }
            }.onFailure(::mapError)
        }
    }

    /** Runs [block] in the view model's scope. */
    internal fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    /** Creates the order for [phone] (POST /shop/orders, CreateOrderCoroutine holds the request). */
    @Suppress("UNCHECKED_CAST")
    internal suspend fun createOrder(phone: String): Order =
        withContext(Dispatchers.IO, CreateOrderCoroutine(this, phone, null) as suspend CoroutineScope.() -> Order)

    /** "Pay to read": asks for the phone number. */
    fun begin() {
        state.value = PurchaseUiState(PurchaseState.Phone)
    }

    /** Remembers the wallet tapped on the instructions screen. */
    fun pick(id: String) {
        method = id
    }

    /** "I've paid" with [payMethod]: a final order moves on, any other asks for the proof of payment. */
    fun send(order: Order, payMethod: PayMethod) {
        method = payMethod.id
        state.value = state.value.copy(busy = true, message = null)
        launch { refreshOrder(order) }
    }

    /** Submits the Telebirr transaction number. */
    fun submitTransaction(order: Order, txn: String) {
        // Normalizes before sending, for example "ab-12 3c" becomes "AB123C".
        submitTelebirr(order, txn.uppercase().filter(Char::isLetterOrDigit), "")
    }

    /** Submits the last four digits of the CBE account paid from. */
    fun cbe(order: Order, digits: String) {
        method = "cbe"
        // The method is set first so the payload reports "cbe". For example, "1000 2345 6789" is
        // sent as payer_acct4 "6789", with an empty transaction number.
        submitTelebirr(order, "", digits.filter(Char::isDigit).takeLast(4))
    }

    /** "Check now". */
    fun check(order: Order) {
        state.value = state.value.copy(busy = true, message = null)
        // Unlike retryApprovalCheck, this marks the screen busy before checking.
        checkApproval(order)
    }

    /** The retry of the payment check (RetryAction, RefreshCoroutine). */
    fun retryApprovalCheck(order: Order) {
        checkApproval(order)
    }

    /** Paid: signs in with the order's phone, busy while it runs. */
    fun download(order: Order) {
        state.value = state.value.copy(busy = true, message = null)
        launch {
            signInWithPhone()
            // busy is cleared only after signInWithPhone returns normally.
            state.value = state.value.copy(busy = false)
        }
    }

    /** "Read now": signs in again when the first try did not. */
    fun read(order: Order) {
        // Does nothing once an access token exists.
        if (session.accessToken == null) download(order)
    }

    /** Drops the pending order and goes back to the offer. */
    fun startOver() {
        // Clearing the stored code makes a later restorePendingOrder return false instead of
        // resurrecting this order.
        prefs.setPendingOrder(null)
        PaymentNotifications.cancelWatch(context)
        watchScheduled = false
        // The offer shows without pricing until loadPricing fills it in. It does so only if the
        // user is still on the offer step by then.
        state.value = PurchaseUiState(Offer(null))
        launch { loadPricing() }
    }

    /** Static entry points of the suspend functions for the Java continuations. */
    companion object {
        @JvmStatic
        suspend fun awaitOrder(vm: PaymentViewModel, code: String?) {
            // A null code does nothing, so no polling starts.
            if (code != null) vm.pollOrderStatus(code)
        }

        @JvmStatic
        suspend fun loadState(vm: PaymentViewModel) = vm.loadPricing()

        @JvmStatic
        suspend fun loadOrders(vm: PaymentViewModel): Boolean = vm.restorePendingOrder()
    }
}
