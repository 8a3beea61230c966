package app.payment2

import androidx.compose.runtime.Composable
import app.api.Order
import com.cydator.reader.CydaTorApp
import app.payment2.InfoRow as infoRow
import app.payment2.showAlreadyRegistered as alreadyRegisteredScreen
import app.payment2.showCbeConfirmation as cbeConfirmationScreen
import app.payment2.showOrderCode as orderCodeScreen
import app.payment2.showPaid as paidScreen
import app.payment2.showPaymentChecking as checkingScreen
import app.payment2.showPaymentInstructions as instructionsScreen
import app.payment2.showPaymentRejected as rejectedScreen
import app.payment2.showPhoneNumberEntry as phoneScreen
import app.payment2.showTransactionConfirmation as confirmationScreen

/**
 * The payment screens (PaymentScreens.kt) under the names and parameter types the Java restart
 * lambdas call: callbacks as plain Function0/Function1 and `PaymentScreens.showX(...)` statics.
 */
object PaymentScreens {
    /** Wallet id -> (wallet app package, USSD code). */
    @JvmField
    val paymentApps: Map<String, Pair<String, String>> = banks

    /** The purchase flow; [onAlreadyOwn] gets the phone number to sign in with (may be empty). */
    @JvmStatic
    @Composable
    fun showPayment(app: CydaTorApp, onAlreadyOwn: Function1<Any?, Any?>) {
        // The phone is passed on as is; whatever onAlreadyOwn returns is dropped.
        PaymentScreen(app) { phone -> onAlreadyOwn(phone) }
    }

    @JvmStatic
    @Composable
    fun showAlreadyRegistered(title: String, onOk: Function0<Any?>) {
        // Wrapping the Function0 gives the screen a () -> Unit; onOk's return value is ignored.
        alreadyRegisteredScreen(title) { onOk() }
    }

    @JvmStatic
    @Composable
    fun showPhoneNumberEntry(state: PurchaseUiState, vm: PaymentViewModel, onBack: Function0<Any?>) {
        phoneScreen(state, vm) { onBack() }
    }

    @JvmStatic
    @Composable
    fun showPaymentRejected(vm: PaymentViewModel) {
        rejectedScreen(vm)
    }

    @JvmStatic
    @Composable
    fun showPaid(order: Order, state: PurchaseUiState, vm: PaymentViewModel) {
        paidScreen(order, state, vm)
    }

    @JvmStatic
    @Composable
    fun showPaymentChecking(order: Order, state: PurchaseUiState, vm: PaymentViewModel) {
        checkingScreen(order, state, vm)
    }

    @JvmStatic
    @Composable
    fun showTransactionConfirmation(order: Order, state: PurchaseUiState, vm: PaymentViewModel) {
        confirmationScreen(order, state, vm)
    }

    /** CBE's confirmation (last 4 digits of the paying account). */
    @JvmStatic
    @Composable
    fun showCbeConfirmation(order: Order, state: PurchaseUiState, vm: PaymentViewModel) {
        cbeConfirmationScreen(order, state, vm)
    }

    @JvmStatic
    @Composable
    fun showPaymentInstructions(order: Order, vm: PaymentViewModel) {
        instructionsScreen(order, vm)
    }

    @JvmStatic
    @Composable
    fun showTransactionCodeInput(order: Order, vm: PaymentViewModel) {
        // Unlike the other entries, this calls the screen by its own name rather than through an
        // import alias.
        TransactionCodeInput(order, vm)
    }

    /** A labelled row; an emphasized one gets a Copy button. */
    @JvmStatic
    @Composable
    fun showInfoRow(label: String, value: String, emphasized: Boolean = false) {
        // emphasized defaults to false, so a caller that leaves it out gets a plain row without a
        // Copy button.
        infoRow(label, value, emphasized)
    }

    /** The order code with its Copy button. */
    @JvmStatic
    @Composable
    fun showOrderCode(code: String) {
        orderCodeScreen(code)
    }
}
