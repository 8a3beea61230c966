package app.shared

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.pm.PackageInfoCompat
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.account.AccessBlockReason
import app.account.LockedAccessScreen
import app.api.AppRelease
import app.auth.ActiveEntitlement
import app.auth.EmptyState
import app.auth.EntitlementState
import app.auth.SignedOutState
import app.auth.StaleEntitlement
import app.authui.AuthComposables
import app.content.ContentRepository
import app.dialogs.AppNavGraph
import app.dialogs.checkLatestRelease
import app.dialogs.InitialLoadCoroutine
import app.dialogs.UpdateComposables
import app.payment2.PaymentScreen
import com.cydator.reader.CydaTorApp
import kotlinx.coroutines.CancellationException

/**
 * The app's root screens: the root body that restores the session and shows the screen for its
 * state, and the small shared screens the restart lambdas show.
 */
object SharedComposables {
    /**
     * The root body. At the first composition it restores the saved session and asks the server
     * for the latest release; then it shows the forced-update screen when this version is no longer
     * supported, else the screen for the session's state: the book and the purchase for a reader
     * signed out, the reader (with the update card) for one entitled, the locked screen for one
     * whose entitlement is missing or expired offline, and a progress indicator while restoring.
     */
    @JvmStatic
    @Composable
    fun showAppContent(app: CydaTorApp) {
        val restoreFailed = remember { mutableStateOf(false) }
        // Raising this restarts the restore effect keyed on it; "Try again" does that.
        val attempt = remember { mutableStateOf(0) }
        LaunchedEffect(app, attempt.value) {
            // Reset first, so a retry shows the spinner again rather than the error.
            restoreFailed.value = false
            // Restoring offline fails after the session has set its state (signed in, nothing
            // checked yet); the screen follows that state, so the failure is not rethrown here.
            try {
                InitialLoadCoroutine(app).invoke(this)
            } catch (failure: CancellationException) {
                // Cancellation is rethrown so that leaving the screen or retrying cancels normally
                // instead of showing the error.
                throw failure
            } catch (failure: Exception) {
                restoreFailed.value = true
            }
        }
        // Stays null if the check fails, and then no update screen or banner is shown.
        val release = remember { mutableStateOf<AppRelease?>(null) }
        LaunchedEffect(app) {
            UpdateComposables.dismissedCode.intValue =
                runCatching { app.store.preferences.getInt(UpdateComposables.DISMISSED_KEY, 0) }.getOrDefault(0)
            release.value = runCatching { checkLatestRelease() }.getOrNull()
        }
        // 0 when the package lookup fails, which makes any positive minimum code force the update
        // screen.
        val installed = remember(app) { installedVersionCode(app) }
        val latest = release.value
        // Checked before the session state, so a forced update replaces every other screen. The
        // return skips the rest.
        if (latest != null && latest.minSupportedCode > installed) {
            UpdateComposables.showUpdate(latest, app)
            return
        }
        // The banner shows only when the release is newer than the installed build.
        val update = latest?.takeIf { it.latestCode > installed }
        // Collecting the flow recomposes this when the session state changes.
        when (val state = app.session.sessionFlow.collectAsState().value) {
            is SignedOutState -> SignedOutContent(app)
            is ActiveEntitlement -> UpdateComposables.showPhoneBinding(app) {
                Column(Modifier.fillMaxSize()) {
                    if (update != null) UpdateComposables.showUpdateBanner(update)
                    // The reader takes all height the banner leaves.
                    Box(Modifier.weight(1f)) { ReaderHome(app, app.content, state) }
                }
            }
            is StaleEntitlement -> LockedContent(app, AccessBlockReason.OFFLINE_EXPIRED)
            is EmptyState -> LockedContent(app, AccessBlockReason.NO_ENTITLEMENT)
            // Still restoring, or the restore failed before the session knew its state.
            else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Only when no state was set and the restore threw; otherwise the spinner shows.
                if (restoreFailed.value) {
                    Column(Modifier.padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text("Can't reach the server", style = MaterialTheme.typography.headlineSmall)
                        Text("Check the connection and try again.", style = MaterialTheme.typography.bodyMedium)
                        TextButton(onClick = { attempt.value++ }) { Text("Try again") }
                    }
                } else {
                    CircularProgressIndicator()
                }
            }
        }
    }

    /** The book's offer (details and price) with the way to buy it. */
    @JvmStatic
    @Composable
    fun showDetails(app: CydaTorApp, plan: Any?, onSignIn: () -> Any?) {
        PaymentScreen(app) { onSignIn() }
    }

    /** A question with "OK" and "Cancel". */
    @JvmStatic
    @Composable
    fun showDialog(onConfirm: () -> Any?, onDismiss: () -> Any?) {
        AlertDialog(
            onDismissRequest = { onDismiss() },
            text = { Text("Are you sure?") },
            confirmButton = { TextButton(onClick = { onConfirm() }) { Text("OK") } },
            dismissButton = { TextButton(onClick = { onDismiss() }) { Text("Cancel") } },
        )
    }

    /** A full-screen message with a title. */
    @JvmStatic
    @Composable
    fun showMessage(title: String, body: String) {
        Column(
            Modifier.fillMaxSize().padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(title, style = MaterialTheme.typography.headlineSmall)
            Text(body, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/**
 * A reader who is signed out sees the book and its price with the way to buy it; "I already
 * have it" leads to signing in with the phone that bought it.
 */
@Composable
private fun SignedOutContent(app: CydaTorApp) {
    val signIn = remember { mutableStateOf<String?>(null) }
    val phone = signIn.value
    // Null shows the purchase screen. A phone number passed back from it switches to sign-in, and
    // sign-in's back clears it again.
    if (phone == null) {
        PaymentScreen(app) { signIn.value = it }
    } else {
        AuthComposables.showSignIn(app.session, phone) { signIn.value = null }
    }
}

/**
 * A signed-in reader who cannot read sees why, with "Try again"; "Get the book" leads to the
 * purchase flow.
 */
@Composable
private fun LockedContent(app: CydaTorApp, reason: AccessBlockReason) {
    val buying = remember { mutableStateOf(false) }
    // "Get the book" switches to the purchase flow; its callback returns to the locked screen.
    if (buying.value) {
        PaymentScreen(app) { buying.value = false }
    } else {
        LockedAccessScreen(reason, app.session) { buying.value = true }
    }
}

/** The signed-in reader: the "book" and "settings" routes. */
@Composable
fun ReaderHome(app: CydaTorApp, repository: ContentRepository, sessionState: EntitlementState) {
    val navController = rememberNavController()
    // Rebuilt when the session state changes. The NavHost then gets a new graph starting at
    // "book".
    val graph = remember(app, repository, sessionState, navController) {
        AppNavGraph(app, repository, sessionState, navController)
    }
    NavHost(navController, startDestination = "book", builder = graph)
}

/** The installed build's version code, compared with the release's codes. */
internal fun installedVersionCode(context: Context): Long = runCatching {
    // Uses the long version code, which also holds the major part. Any failure gives 0.
    PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}.getOrDefault(0L)
