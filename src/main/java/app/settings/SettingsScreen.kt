package app.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.api.AccountInfo
import app.api.Device
import app.content.ContentRepository
import app.dialogs.DeleteAccountContent
import app.dialogs.UpdateDialogContent
import com.cydator.reader.CydaTorApp
import kotlinx.coroutines.launch

/**
 * The "settings" route: the account screen with the phone number, the phones reading on it, the
 * downloads on this phone and the account actions (clear downloads, sign out, delete account).
 */
object SettingsScreen {
    /** The account screen with no way back, as the Java restart lambdas show it. */
    @JvmStatic
    @Composable
    fun show(app: CydaTorApp) {
        invoke(app, app.content) {}
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(app: CydaTorApp, repository: ContentRepository, onBack: () -> Any?) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("Account") },
                    navigationIcon = { TextButton(onClick = { onBack() }) { Text("Back") } },
                )
            },
        ) { padding ->
            AccountContent(padding, app)
        }
    }
}

/** Body of the account screen and its dialogs. */
@Composable
internal fun AccountContent(padding: PaddingValues, app: CydaTorApp) {
    val scope = rememberCoroutineScope()
    val account = remember { mutableStateOf<AccountInfo?>(null) }
    val message = remember { mutableStateOf<String?>(null) }
    val downloaded = remember { mutableStateOf(0L) }
    val loading = remember { mutableStateOf(false) }
    val confirmSignOut = remember { mutableStateOf(false) }
    val confirmDelete = remember { mutableStateOf(false) }
    val typed = remember { mutableStateOf("") }
    LaunchedEffect(app) { storageSizeLoader(app, account, message, downloaded) }

    Column(
        Modifier.fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 22.dp),
    ) {
        val info = account.value
        if (info != null) {
            SectionHeader("Account")
            Text(info.maskedPhone, style = MaterialTheme.typography.bodyLarge)
            val devices = (info.devices as? List<*>).orEmpty().filterIsInstance<Device>()
            SectionHeader("Phones reading on this number \u2014 ${devices.size} of ${info.deviceLimit}")
            for (device in devices) {
                DeviceRow(device)
                HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f))
            }
            Spacer(Modifier.height(8.dp))
            Text(
                "One copy reads on ${info.deviceLimit} phones. A second phone is let in from this one.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        SectionHeader("Downloaded")
        Text(
            "%.1f MB on this phone".format(downloaded.value / 1.048576E06),
            style = MaterialTheme.typography.bodyLarge,
        )
        Spacer(Modifier.height(10.dp))
        OutlinedButton(
            onClick = {
                scope.launch {
                    runCatching { clearCache(app) }.onFailure { message.value = "Couldn't clear the downloads." }
                    downloaded.value = downloadsSize(app)
                }
            },
            content = CLEAR_DOWNLOADS_BUTTON,
        )
        SectionHeader("Account actions")
        TextButton(
            onClick = { confirmSignOut.value = true },
            enabled = !loading.value,
            modifier = Modifier.fillMaxWidth(),
            content = SIGN_OUT_BUTTON,
        )
        Spacer(Modifier.height(10.dp))
        OutlinedButton(
            onClick = {
                typed.value = ""
                confirmDelete.value = true
            },
            enabled = !loading.value,
            modifier = Modifier.fillMaxWidth(),
            content = DELETE_ACCOUNT_BUTTON,
        )
        val text = message.value
        if (text != null) {
            Spacer(Modifier.height(20.dp))
            Text(text, style = MaterialTheme.typography.bodyMedium)
        }
        Spacer(Modifier.height(48.dp))
    }

    if (confirmSignOut.value) {
        AlertDialog(
            onDismissRequest = { confirmSignOut.value = false },
            title = { Text("Stop reading on this phone?") },
            text = { Text("You can sign in again with the same phone number.") },
            confirmButton = {
                val action = remember(scope, app) { AccountAction(scope, app, message, loading, 0) }
                Button(
                    onClick = {
                        confirmSignOut.value = false
                        action()
                    },
                    content = STOP_READING_OUTLINED_BUTTON,
                )
            },
            dismissButton = { TextButton(onClick = { confirmSignOut.value = false }, content = CANCEL_BUTTON) },
        )
    }

    if (confirmDelete.value) {
        AlertDialog(
            onDismissRequest = { confirmDelete.value = false },
            title = { Text("Delete your account?") },
            text = { DeleteAccountContent(typed, 1).invoke(currentComposer, 0) },
            confirmButton = {
                // The account goes only once the confirm word is typed.
                if (typed.value.trim().equals(AccountLabels.CONFIRM_WORD, ignoreCase = true) && !loading.value) {
                    UpdateDialogContent(scope, app, message, loading).invoke(currentComposer, 0)
                } else {
                    Button(onClick = {}, enabled = false, content = AccountLabels.primaryLabel)
                }
            },
            dismissButton = { DeleteAccountContent(confirmDelete, 2).invoke(currentComposer, 0) },
        )
    }
}

@Composable
private fun SectionHeader(title: String) {
    Spacer(Modifier.height(24.dp))
    Text(title, style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
    Spacer(Modifier.height(8.dp))
}

@Composable
private fun DeviceRow(device: Device) {
    Column(Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
        // A device with a blank name is shown under a generic label instead of an empty line.
        val name = device.label.ifBlank { "Android phone" }
        Text(
            name,
            fontWeight = if (device.current) FontWeight.SemiBold else FontWeight.Normal,
            style = MaterialTheme.typography.bodyLarge,
        )
        if (device.current) {
            Text(
                "This phone",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
