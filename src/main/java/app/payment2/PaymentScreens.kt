/*
 * Builds the Compose screens for buying a book with a mobile-wallet payment, driven by a
 * PaymentViewModel whose state flow decides which step is shown. PaymentScreen collects vm.state
 * and dispatches on its step to one show* composable at a time. Each screen reads the shared
 * PurchaseUiState (busy flag, message) and calls back into the view model (begin, submitPhone,
 * send, submitTransaction, cbe, check, download, read, startOver) to move the purchase forward.
 * The wallet a screen describes is looked up in the order's methods by id, falling back to the
 * first method. Typed input is filtered and checked locally before most submit buttons enable, and
 * those buttons also stay disabled while state.busy is true.
 */
package app.payment2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel

import app.api.Order
import app.format.formatSantim
import com.cydator.reader.CydaTorApp

// Wallet id → (wallet app package, USSD code).
val banks: Map<String, Pair<String, String>> = mapOf(
    "telebirr" to ("cn.tydic.ethiopay" to "*127#"),
    "cbe" to ("com.combanketh.mobilebanking" to "*889#"),
)

/**
 * Tells the user the book is already held and hands control back through onOk without touching
 * view-model state. Whatever arrives as title is placed in the sentence; PaymentScreen passes the
 * AlreadyOwned step's phone here.
 */
@Composable
fun showAlreadyRegistered(
    title: String,
    onOk: () -> Unit,
) {
    Text("You already have the book", style = MaterialTheme.typography.titleLarge)
    Spacer(Modifier.height(8.dp))
    Text("$title is already registered with a copy. Sign in to read it.",
        color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium)
    Spacer(Modifier.height(24.dp))
    Button(onClick = onOk, modifier = Modifier.fillMaxWidth()) { Text("Okay") }
}

/**
 * Confirmation path for the "cbe" wallet, reached only from showTransactionConfirmation. It asks
 * for exactly four digits and passes them with the order to vm.cbe; no other format check is made
 * here.
 */
@Composable
fun showCbeConfirmation(
    order: Order,
    state: PurchaseUiState,
    vm: PaymentViewModel,
) {
    // rememberSaveable keeps the partly typed digits across rotation and process recreation, so
    // the user does not retype them after switching to the SMS app and back.
    var digits by rememberSaveable { mutableStateOf("") }
    val ok = digits.length == 4

    Text("Confirm the payment", style = MaterialTheme.typography.titleLarge)
    Spacer(Modifier.height(8.dp))
    // CBE's SMS shows only the last four digits of the paying account, so exactly those four are asked for.
    Text("Type the last 4 digits of the CBE account you paid from. They're in the SMS CBE sent you: “from account 1********8971” → 8971. Your book opens as soon as it matches.",
        color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium)
    Spacer(Modifier.height(6.dp))
    // Shown beneath the English line in the same style; the example figure 8971 appears literally
    // inside the escaped text, matching the English example.
    Text("\u12e8\u12a8\u1348\u1209\u1260\u1275\u1295 \u12e8\u1295\u130d\u12f5 \u1263\u1295\u12ad \u1202\u1233\u1265 \u1241\u1325\u122d \u12e8\u1218\u1328\u1228\u123b 4 \u12a0\u1203\u12de\u127d \u12ed\u133b\u1349\u1362 \u1295\u130d\u12f5 \u1263\u1295\u12ad \u1260\u120b\u12a8\u120d\u12ce\u1275 SMS \u12cd\u1235\u1325 “from account 1********8971” \u12ed\u120b\u120d\u1364 8971 \u12ed\u133b\u1349\u1362",
        color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium)

    Spacer(Modifier.height(20.dp))
    // Each edit keeps only digits and then the last four of them. Pasting "1********8971" gives
    // "18971", then "8971". Typing a fifth digit "3" after "8971" gives "89713", then "9713". The
    // NumberPassword keyboard masks what is shown.
    OutlinedTextField(
        value = digits,
        onValueChange = { digits = it.filter(Char::isDigit).takeLast(4) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Last 4 digits") },
        placeholder = { Text("8971") },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
        singleLine = true,
    )

    Spacer(Modifier.height(20.dp))
    // Enabled only when exactly four digits are held and the view model is not busy, so a second
    // tap cannot fire while a check is running.
    Button(onClick = { vm.cbe(order, digits) }, Modifier.fillMaxWidth(), enabled = !state.busy && ok) {
        Text("Open my book")
    }
}

/**
 * Shows the order code large and widely spaced, with a button that copies it. The copied flag uses
 * plain remember, so it returns to "Copy code" after recreation. It is not keyed on code, so it
 * stays true if a different code is later passed to the same composition.
 */
@Composable
fun showOrderCode(
    code: String,
) {
    val clipboard = LocalClipboardManager.current
    var copied by remember { mutableStateOf(false) }
    Column(
        Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(8.dp))
            .padding(vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("YOUR ORDER CODE", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
        Spacer(Modifier.height(6.dp))
        Text(code, style = MaterialTheme.typography.displaySmall.copy(fontSize = 34.sp, letterSpacing = 8.sp))
        Spacer(Modifier.height(8.dp))
        TextButton(onClick = {
            clipboard.setText(AnnotatedString(code))
            copied = true
        }) {
            Text(if (copied) "Copied" else "Copy code")
        }
    }
}

/**
 * Shows the transaction-number form for the chosen wallet, or delegates to showCbeConfirmation
 * when that wallet's id is "cbe". The raw field text is kept, and a normalized code is derived
 * from it on every recomposition; both validation and submission use the normalized form.
 */
@Composable
fun showTransactionConfirmation(
    order: Order,
    state: PurchaseUiState,
    vm: PaymentViewModel,
) {
    // Prefers the method whose id equals vm.method, else the order's first method. methods.first()
    // throws if the order carries no methods, so a non-empty list is required.
    val method = order.methods.firstOrNull { method -> method.id == vm.method } ?: order.methods.first()
    // The early return skips the rest of this composable, so the transaction field and its saved
    // state exist only for wallets other than "cbe".
    if (method.id == "cbe") {
        showCbeConfirmation(order, state, vm)
        return
    }

    var entered by rememberSaveable { mutableStateOf("") }

    // Normalizes the text for both validation and submission. For example, " diq-869 rot8" becomes
    // "DIQ-869 ROT8" and then "DIQ869ROT8": ten characters with letters and digits, so it passes
    // unless it equals the order code.
    val code = entered.uppercase().filter(Char::isLetterOrDigit)

    // A transaction number mixes letters and digits; the order code itself is not accepted.
    val ok = code.length in 8..14 &&
        code.any(Char::isLetter) &&
        code.any(Char::isDigit) &&
        code != order.code

    Text("Confirm the payment", style = MaterialTheme.typography.titleLarge)
    Spacer(Modifier.height(8.dp))
    Text("${method.label} sent you an SMS for this payment. Type the transaction number from it — a mix of letters and numbers, like DIQ869ROT8. Your book opens as soon as it matches.",
        color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium)
    Spacer(Modifier.height(6.dp))
    Text("${method.label} \u12e8\u120b\u12a8\u120d\u12ce\u1275\u1295 SMS \u12ed\u12ad\u1348\u1271\u1364 \u1260\u12cd\u1235\u1321 \u12eb\u1208\u12cd\u1295 \u12e8\u130d\u1265\u12ed\u1275 \u1241\u1325\u122d (transaction number) \u12ed\u133b\u1349\u1362",
        color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium)

    Spacer(Modifier.height(20.dp))
    // The field shows the raw text, while the hints and the error state use the normalized code.
    // isError is set whenever something non-blank fails validation, including the order-code and
    // phone-number cases below.
    OutlinedTextField(
        value = entered,
        onValueChange = { entered = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("${method.label} transaction number") },
        placeholder = { Text("DIQ869ROT8") },
        supportingText = {
            when {
                // Branches are tried in order and the first match wins. Typing the order code
                // shows this specific hint rather than the generic length message, even though it
                // also fails validation.
                code == order.code -> Text("That's your order code. Type the transaction number from ${method.label}'s SMS.")
                // Digits only is most likely a phone number (TransactionHintLambda's hint).
                method.id == "telebirr" && code.isNotEmpty() && code.all(Char::isDigit) -> Text("That looks like a phone number. The transaction number has letters too.")
                // Reached for any other failure. Text made only of separators, such as "---", is
                // non-blank but normalizes to an empty code, so it lands here.
                entered.isNotBlank() && !ok -> Text("A transaction number has 8 to 14 letters and numbers.")
            }
        },
        isError = entered.isNotBlank() && !ok,
        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters, imeAction = ImeAction.Done),
        singleLine = true,
    )

    Spacer(Modifier.height(20.dp))
    // Sends the normalized code, not the raw text, so spaces, dashes and lower case never reach
    // submitTransaction.
    Button(onClick = { vm.submitTransaction(order, code) }, Modifier.fillMaxWidth(), enabled = !state.busy && ok) {
        Text("Open my book")
    }
}

/**
 * First step of the flow: a description, an optional price, a pay button and an "already have it"
 * link. The price comes from the "en" entry of offer.pricing.amounts. If pricing, amounts or that
 * key is missing, the whole price block, including its spacing, is left out.
 */
@Composable
fun showBookDetails(
    offer: Offer,
    state: PurchaseUiState,
    vm: PaymentViewModel,
    onReadNow: () -> Unit,
) {
    val price = offer.pricing?.amounts?.get("en")
    Text("A documented political memoir from inside the Amhara resistance.",
        textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)

    Spacer(Modifier.height(28.dp))
    if (price != null) {
        Text(formatSantim(price), style = MaterialTheme.typography.displaySmall)
        Spacer(Modifier.height(4.dp))
        Text("Pay once. Read on two phones, offline.",
            color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.height(28.dp))
    }

    // vm::begin starts the purchase and is disabled while busy. The link below calls onReadNow,
    // which PaymentScreen wires to onAlreadyOwn with vm.phone.
    Button(onClick = vm::begin, Modifier.fillMaxWidth(), enabled = !state.busy) {
        Text("Pay to read")
    }
    Spacer(Modifier.height(8.dp))
    TextButton(onClick = onReadNow) { Text("I already have this book") }
}

/**
 * Shown once payment is approved. It starts the download as soon as it appears and offers a read
 * button when the view model is idle.
 */
@Composable
fun showPaid(order: Order, state: PurchaseUiState, vm: PaymentViewModel) {
    // Keyed on order.code, so vm.download runs once when this screen enters composition for an
    // order. Recompositions caused by the busy flag do not restart it; only a new code does. The
    // effect's coroutine is cancelled if the screen leaves composition.
    LaunchedEffect(order.code) {
        vm.download(order)
    }

    Text("Paid — the book is yours", style = MaterialTheme.typography.titleLarge)
    Spacer(Modifier.height(8.dp))
    Text("\u1270\u12a8\u134d\u120f\u120d \u2014 \u1218\u133d\u1210\u1349 \u12e8\u12a5\u122d\u1235\u12ce \u1290\u12cd\u1362",
        color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium)
    Spacer(Modifier.height(24.dp))
    // Shows the spinner while busy, so the read button cannot be tapped until the view model
    // reports it is idle.
    if (state.busy) {
        CircularProgressIndicator()
        Spacer(Modifier.height(12.dp))
        Text("Opening your book…", style = MaterialTheme.typography.bodyMedium)
    } else {
        Button(onClick = { vm.read(order) }, Modifier.fillMaxWidth()) { Text("Read now") }
    }
}

/**
 * A label-and-value row with a faint divider underneath; SpaceBetween pushes the value to the
 * right edge. When emphasized is true, a Copy button puts the value on the clipboard, and nothing
 * else changes.
 */
@Composable
fun InfoRow(label: String, value: String, emphasized: Boolean = false) {
    val clipboard = LocalClipboardManager.current
    Column {
        Row(
            Modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(value, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyLarge)
                if (emphasized) {
                    TextButton(onClick = { clipboard.setText(AnnotatedString(value)) }) { Text("Copy") }
                }
            }
        }
        HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f))
    }
}

@Composable
fun showPaymentInstructions(order: Order, vm: PaymentViewModel) {
    val methods = order.methods
    val ctx = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // Id of the wallet tapped on this screen; null until one is tapped.
    val pickedState = rememberSaveable { mutableStateOf<String?>(null) }
    // The holder is kept separately from the delegated read, because the wallet buttons pass the
    // holder itself to DialAction, letting that action update it.
    val picked by pickedState

    // Resolution order is tapped wallet, then vm.method, then the first method. Example: methods
    // [telebirr, cbe] with vm.method "cbe" shows cbe until telebirr is tapped, after which
    // telebirr is shown. An empty list throws in first().
    val method = methods.firstOrNull { it.id == picked } ?: methods.firstOrNull { it.id == vm.method } ?: methods.first()

    // Formatted once and reused in the heading, the escaped instruction text, the confirmation
    // banner and the Amount row, so every place shows the same figure.
    val amount = formatSantim(order.amountSantim)
    val isCbe = method.id == "cbe"
    val sendHowTo = if (isCbe) "Transfer → to a CBE account → paste the account number → "
    else "Send Money → paste the number → "

    Text("Send the payment", style = MaterialTheme.typography.titleLarge)
    Spacer(Modifier.height(6.dp))
    Text(amount, style = MaterialTheme.typography.displaySmall)
    Spacer(Modifier.height(14.dp))
    Text("Tap your wallet. The number is copied and the app opens.",
        color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium)
    // $amount is interpolated into the escaped text, so this line shows the same figure as the
    // heading.
    Text(
        "\u1241\u120d\u1349\u1295 \u12ed\u1295\u12a9\u1364 \u1241\u1325\u1229 \u12ed\u1240\u12f3\u120d\u1363 \u1218\u1270\u130d\u1260\u122a\u12eb\u12cd \u12ed\u12a8\u1348\u1273\u120d\u1362 \u1260\u12cd\u1235\u1321 \u1241\u1325\u1229\u1295 \u12ed\u1208\u1325\u1349\u1293 $amount \u12ed\u120b\u12a9\u1362",
        color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
    )
    Spacer(Modifier.height(14.dp))

    // One full-width button per method, in the order's own order. The lambda captures this
    // iteration's m, so each button acts on its own wallet.
    for (m in methods) {
        // Copying the number comes before launching the wallet app, so it is already on the
        // clipboard when the user pastes it there; a wallet app or dialer that cannot be started
        // does not crash the screen (DialAction).
        Button(onClick = { DialAction(clipboard, m, vm, ctx, pickedState).invoke() }, modifier = Modifier.fillMaxWidth()) {
            Text(m.label)
        }
        Spacer(Modifier.height(10.dp))
    }

    // The banner appears only after a wallet has been tapped on this screen. Because tapping sets
    // picked, method here is the tapped wallet and the number shown is the one DialAction was
    // handed.
    if (picked != null) {
        Text("✓ ${method.number} copied. In ${method.label}: ${sendHowTo}$amount. Then come back here and tap “I've paid”.",
            color = MaterialTheme.colorScheme.primary, textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium)
        Text("\u2713 \u1241\u1325\u1229 \u1270\u1240\u12f5\u1277\u120d\u1362 $amount \u12a8\u120b\u12a9 \u1260\u128b\u120b \u12c8\u12f0\u12da\u1205 \u1270\u1218\u120d\u1230\u12cd “I've paid” \u12ed\u1295\u12a9\u1362",
            color = MaterialTheme.colorScheme.primary, textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.height(10.dp))
    }
    // Emphasized so the number can be copied again from here without relaunching the wallet app.
    InfoRow("To", method.number, emphasized = true)
    InfoRow("Amount", amount)
    TransactionCodeInput(order, vm)
    PromoCodeEntry(order, vm)

    Spacer(Modifier.height(20.dp))
    Column(
        Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(6.dp))
            .padding(14.dp)
    ) {
        // The SMS reminder depends on the wallet: account digits for "cbe", a transaction number
        // for the others. This matches what the confirmation screen will ask for.
        Text("Keep ${method.label}'s SMS.", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.height(6.dp))
        Text(
            if (isCbe) "It shows the account you paid from — you'll type its last 4 digits next. That's how your payment finds your book."
            else "It has the transaction number you'll enter next — that's how your payment finds your book. Paying from someone else's phone is fine: take the number from the SMS that phone received.",
            color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(8.dp))
        // Only the non-"cbe" branch interpolates method.label; the "cbe" branch is fixed text.
        Text(
            if (isCbe) "\u12e8\u1295\u130d\u12f5 \u1263\u1295\u12ad\u1295 SMS \u12eb\u1235\u1240\u121d\u1321\u1364 \u12e8\u12a8\u1348\u1209\u1260\u1275 \u1202\u1233\u1265 \u1241\u1325\u122d \u12e8\u1218\u1328\u1228\u123b 4 \u12a0\u1203\u12de\u127d \u1240\u1325\u120e \u12eb\u1235\u1308\u1263\u1209\u1362"
            else "\u12e8${method.label}\u1295 SMS \u12eb\u1235\u1240\u121d\u1321\u1364 \u1260\u12cd\u1235\u1321 \u12eb\u1208\u12cd\u1295 \u12e8\u130d\u1265\u12ed\u1275 \u1241\u1325\u122d \u1240\u1325\u120e \u12eb\u1235\u1308\u1263\u1209\u1362",
            color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium,
        )
    }

    Spacer(Modifier.height(20.dp))
    showOrderCode(order.code)
    Spacer(Modifier.height(24.dp))
    // Passes the resolved method, so the wallet the user tapped is the one reported as paid, not
    // necessarily vm.method.
    Button(onClick = { vm.send(order, method) }, Modifier.fillMaxWidth()) { Text("I've paid") }
}

/**
 * Collects the phone number used for sign-in. The field starts from vm.phone, and rememberSaveable
 * uses that value only when it has nothing saved, so later changes to vm.phone do not overwrite
 * what the user typed. Continue passes the text unmodified to submitPhone once it is non-blank.
 * PaymentScreen wires onBack to vm.startOver.
 */
@Composable
fun showPhoneNumberEntry(
    state: PurchaseUiState,
    vm: PaymentViewModel,
    onBack: () -> Unit,
) {
    var phone by rememberSaveable { mutableStateOf(vm.phone) }

    Text("Your phone number", style = MaterialTheme.typography.titleLarge)
    Spacer(Modifier.height(8.dp))
    Text("This is how you'll sign in, and how we'll tell you the book is ready. Use a number you keep.",
        color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium)
    Spacer(Modifier.height(20.dp))
    OutlinedTextField(
        value = phone,
        onValueChange = { phone = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Phone number") },
        placeholder = { Text("Mobile number") },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
        singleLine = true,
    )
    Spacer(Modifier.height(20.dp))
    Button(onClick = { vm.submitPhone(phone) }, Modifier.fillMaxWidth(), enabled = !state.busy && phone.isNotBlank()) {
        Text("Continue")
    }
    TextButton(onClick = onBack) { Text("Back") }
}

/**
 * A collapsible shortcut: a link until tapped, then a field and a Confirm button that send txn
 * exactly as held in the field. The Characters option only asks the keyboard for capitals; it does
 * not change pasted text.
 */
@Composable
fun TransactionCodeInput(order: Order, vm: PaymentViewModel) {
    var showing by rememberSaveable { mutableStateOf(false) }
    var txn by rememberSaveable { mutableStateOf("") }
    // It receives no state parameter, so it collects vm.state itself; only the busy flag of that
    // state is read.
    val busy = vm.state.collectAsState()

    // Both showing and txn are saveable, so an expanded, partly filled field survives recreation
    // instead of collapsing back to the link.
    if (!showing) {
        TextButton(onClick = { showing = true }) { Text("I already have the transaction number") }
        return
    }

    Spacer(Modifier.height(8.dp))
    Row(
        Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        OutlinedTextField(
            value = txn,
            onValueChange = { txn = it },
            modifier = Modifier.weight(1f),
            label = { Text("Transaction number") },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters, imeAction = ImeAction.Done),
            singleLine = true,
        )
        Spacer(Modifier.width(8.dp))
        OutlinedButton(
            onClick = { vm.submitTransaction(order, txn) },
            enabled = txn.isNotBlank() && !busy.value.busy,
        ) {
            Text("Confirm")
        }
    }
}

/**
 * Root of the payment flow. It obtains the view model, lays out a padded scrolling column, and
 * renders exactly one step screen plus an optional message line. onAlreadyOwn receives a phone
 * number, from vm.phone or from the AlreadyOwned step.
 */
@Composable
fun PaymentScreen(app: CydaTorApp, onAlreadyOwn: (String) -> Unit) {
    // viewModel returns the instance already held by the current ViewModelStoreOwner, so the
    // factory builds one only the first time and state survives configuration changes.
    val vm: PaymentViewModel = viewModel(factory = PurchaseViewModelFactory(app))
    val state = vm.state.collectAsState()

    Scaffold { padding ->
        Column(
            Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The state is read once, so the step, busy flag and message used below all come from
            // the same snapshot.
            val current = state.value
            // Every PurchaseState is handled, so the when covers all cases. A new step type must be
            // added here, or the compiler will reject the when if the step type is sealed.
            when (val step = current.step) {
                is PurchaseState.Initial -> CircularProgressIndicator()
                is Offer -> showBookDetails(step, current, vm) { onAlreadyOwn(vm.phone) }
                is PurchaseState.Phone -> showPhoneNumberEntry(current, vm, vm::startOver)
                is Pay -> showPaymentInstructions(step.order, vm)
                is ConfirmPayment -> showTransactionConfirmation(step.order, current, vm)
                is Waiting -> showPaymentChecking(step.order, current, vm)
                is Opening -> showPaid(step.order, current, vm)
                is Rejected -> showPaymentRejected(vm)
                is AlreadyOwned -> showAlreadyRegistered(step.phone) { onAlreadyOwn(step.phone) }
            }
            // The view model's feedback line (server errors, "not approved yet", promo price).
            current.message?.let { message ->
                Spacer(Modifier.height(16.dp))
                Text(message, color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/**
 * Terminal screen for a payment that was not matched; the only action is vm.startOver, which
 * returns the flow to its beginning.
 */
@Composable
fun showPaymentRejected(vm: PaymentViewModel) {
    Text("Payment not approved", style = MaterialTheme.typography.titleLarge)
    Spacer(Modifier.height(12.dp))
    Text("We couldn't match this payment. Nothing has been taken from you by this app — please get in touch and it will be sorted out.",
        color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium)
    Spacer(Modifier.height(24.dp))
    OutlinedButton(onClick = vm::startOver, Modifier.fillMaxWidth()) { Text("Start over") }
}

/**
 * Waiting step: explains the delay, asks for notification permission where needed, repeats the
 * order code, and offers a manual check. Control returns to PaymentScreen when the view model
 * moves the step on.
 */
@Composable
fun showPaymentChecking(order: Order, state: PurchaseUiState, vm: PaymentViewModel) {
    Text("Checking your payment", style = MaterialTheme.typography.titleLarge)
    Spacer(Modifier.height(12.dp))
    Text("Payments usually take up to 2 minutes to clear. The book opens here the moment it's approved — you don't need to do anything else.",
        color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium)
    Spacer(Modifier.height(10.dp))
    Text("\u12ad\u134d\u12eb\u12cd \u1265\u12d9\u12cd\u1295 \u130a\u12dc \u12a5\u1235\u12a8 2 \u12f0\u1242\u1243 \u12f5\u1228\u1235 \u12ed\u1228\u130b\u1308\u1323\u120d\u1362 \u1218\u1270\u130d\u1260\u122a\u12eb\u12cd\u1295 \u1262\u12d8\u1309\u121d \u12ad\u134d\u12eb\u12cd \u1232\u1228\u130b\u1308\u1325 \u12a5\u1293\u1233\u12cd\u1245\u12ce\u1273\u1208\u1295\u1362",
        color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium)

    // Android 13 and later need a runtime permission to post notifications.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // The result callback is empty, so granting or denying permission changes nothing on this
        // screen.
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission(),
            onResult = {},
        )
        val context = LocalContext.current
        // Keyed on Unit, so it runs once each time this screen enters composition. Checking first
        // means a user who has already granted permission is never shown the system dialog.
        LaunchedEffect(Unit) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }
    Spacer(Modifier.height(24.dp))
    showOrderCode(order.code)
    Spacer(Modifier.height(24.dp))
    // Calls vm.check for this order on demand and is disabled while busy, so repeated taps cannot
    // stack checks.
    OutlinedButton(onClick = { vm.check(order) }, Modifier.fillMaxWidth(), enabled = !state.busy) { Text("Check now") }
    Spacer(Modifier.height(8.dp))
    Text("You can close the app. Your place is saved.",
        color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
}
