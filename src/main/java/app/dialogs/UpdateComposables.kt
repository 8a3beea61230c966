package app.dialogs

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.api.AppRelease
import app.api.DeviceRequest
import com.cydator.reader.CydaTorApp

/**
 * The update screens (the forced-update screen and the optional update card) and the signed-in
 * shell that lets another phone in.
 */
object UpdateComposables {
    /** Preference key of the release whose card the reader put off with "Later". */
    const val DISMISSED_KEY = "update_dismissed_code"

    /** The release code put off with "Later"; 0 when none. */
    @JvmField
    val dismissedCode = mutableIntStateOf(0)

    /** The screen shown instead of the app when this version is no longer supported. */
    @JvmStatic
    @Composable
    fun showUpdate(release: AppRelease, app: CydaTorApp) {
        val context = LocalContext.current
        // Keyed on release and context, so a new release or a new context rebuilds the body, while
        // other recompositions reuse it.
        val body = remember(release, context) { UpdateRequiredContent(release, 0, context) }
        Scaffold { padding -> body.invoke(padding) }
    }

    /** The card offering an optional update; hidden once the reader chose "Later" for it. */
    @JvmStatic
    @Composable
    fun showUpdateBanner(release: AppRelease) {
        // The card is matched by code, so "Later" on an older release does not hide a newer one.
        // The default 0 hides only a release whose code is 0.
        if (dismissedCode.intValue == release.latestCode) return
        val context = LocalContext.current
        // Fails with a ClassCastException if the application object is not a CydaTorApp.
        val app = context.applicationContext as CydaTorApp
        val scope = rememberCoroutineScope()
        Surface(color = MaterialTheme.colorScheme.surfaceVariant) {
            UpdateDialogContent(context, release, scope, app, 0).invoke(currentComposer, 0)
        }
    }

    /**
     * Shows [content] and, while the screen is resumed, asks every 10 s whether another phone
     * wants to read on this number; a request is shown in a dialog to allow or deny.
     */
    @JvmStatic
    @Composable
    fun showPhoneBinding(app: CydaTorApp, content: @Composable () -> Any?) {
        // These are remembered without keys, so they survive recomposition but start over if this
        // call leaves the composition.
        val pending = remember { mutableStateOf<DeviceRequest?>(null) }
        val limitReached = remember { mutableStateOf(false) }
        val loading = remember { mutableStateOf(false) }
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        // The poller restarts when app or lifecycle changes and is cancelled when this call leaves
        // the composition.
        LaunchedEffect(app, lifecycle) { DeviceListPoller(lifecycle, pending, app).poll() }
        content()
        val scope = rememberCoroutineScope()
        // The value is read once into a local, so the non-null check holds for the whole dialog.
        val request = pending.value
        // The request dialog ignores back presses and taps outside it, so only Allow or Deny
        // closes it.
        if (request != null) {
            // Allow and Deny (SharePhoneLambda kinds 0 and 1) run the answer through DeviceRegistrar,
            // which drops the shown request once answered, so the poller can show the next one.
            AlertDialog(
                onDismissRequest = {},
                title = { DialogComposables.approvalTitle.invoke(currentComposer, 0) },
                text = { Text(request.label) },
                confirmButton = { SharePhoneLambda(0, loading, pending, limitReached, scope, app, request).invoke(currentComposer, 0) },
                dismissButton = { SharePhoneLambda(1, loading, pending, limitReached, scope, app, request).invoke(currentComposer, 0) },
            )
        }
        if (limitReached.value) {
            // Back, a tap outside and OK all just clear the flag.
            AlertDialog(
                onDismissRequest = { limitReached.value = false },
                title = { DialogComposables.phoneLimitTitle.invoke(currentComposer, 0) },
                text = { DialogComposables.phoneLimitText.invoke(currentComposer, 0) },
                confirmButton = { TextButton(onClick = { limitReached.value = false }, content = { DialogComposables.okButton.invoke(this, currentComposer, 0) }) },
            )
        }
    }

    /** Opens [url] in the phone's browser; a phone with no browser is left as it is. */
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start the
        // browser.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (missing: ActivityNotFoundException) {
            // Nothing can open the link; the screen stays as it is.
        }
    }
}
