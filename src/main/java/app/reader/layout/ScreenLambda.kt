/*
 * Two composables that read and set state holders owned by the caller and run coroutine work
 * through the scope passed in. DrawerSheetContent hands the drawer menu its callbacks, which move
 * the reading anchor, raise the settings or account flags, or start a book download, and it closes
 * the drawer through closeDrawer. AccountScreenContent builds a scrolling account page from
 * accountState, downloadedBytes and status. Its buttons either call into app or only set flags
 * such as showLetIn and confirmSignOut, which are left for the caller to act on.
 */
package app.reader.layout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DrawerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.api.AccountInfo
import app.api.Device
import app.items.drawerMenu
import app.settings.CLEAR_DOWNLOADS_BUTTON
import app.settings.SIGN_OUT_BUTTON
import com.cydator.reader.CydaTorApp
import com.cydator.reader.data.model.TocEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Content of the navigation drawer sheet. */
@Composable
internal fun ColumnScope.DrawerSheetContent(
    tocEntries: List<TocEntry>,
    app: CydaTorApp,
    scope: CoroutineScope,
    drawerState: DrawerState,
    onAccount: () -> Unit,
    position: MutableState<Anchor?>,
    download: MutableState<Pair<Int, Int>?>,
    showSettings: MutableState<Boolean>,
) {
    // The highlighted entry comes from the current anchor's block, and it is null when no position
    // is set, so nothing is selected.
    val selected = position.value?.block
    // Non-null means a download is running: downloadBook sets it to 0 to 1 when it starts and back
    // to null when it finishes, so repeated taps do nothing while one runs.
    val progress = download.value
    // The callbacks are positional, so their order must match drawerMenu's parameters: open a
    // link, jump to an entry, open settings, start a download, open the account.
    drawerMenu(
        tocEntries,
        selected,
        progress,
        { link: String -> app.openLink(link, "en") },
        { index: Int ->
            position.value = Anchor(index)
            // The position is set first and the drawer closes in its own coroutine, so the jump
            // does not wait for the drawer animation.
            scope.launch { closeDrawer(drawerState) }
        },
        {
            scope.launch { closeDrawer(drawerState) }
            // launch returns at once, so the settings flag flips while the drawer is still
            // closing.
            showSettings.value = true
        },
        { scope.launch { downloadBook(download, app) } },
        {
            scope.launch { closeDrawer(drawerState) }
            // onAccount runs straight after the close is launched, without waiting for it.
            onAccount()
        },
    )
}

/** Body of the account screen, laid out inside the scaffold's padding. */
@Composable
internal fun AccountScreenContent(
    padding: PaddingValues,
    app: CydaTorApp,
    viewModel: ContentViewModel,
    scope: CoroutineScope,
    accountState: State<AccountInfo?>,
    showLetIn: MutableState<Boolean>,
    downloadedBytes: MutableState<Long>,
    status: MutableState<String?>,
    confirmSignOut: MutableState<Boolean>,
) {
    // The inner horizontal padding comes after the scroll modifier, so the scroll area spans the
    // full padded width and only the content is inset.
    Column(
        Modifier.fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 22.dp),
    ) {
        val account = accountState.value
        // The account block and the device section show only while accountState holds a value,
        // while the reading, download and action sections always appear.
        if (account != null) {
            SectionHeader("Account")
            Text(account.number, style = MaterialTheme.typography.bodyLarge)
            Spacer(Modifier.height(4.dp))
            Text(
                "This number appears at the foot of every page you read.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        SectionHeader("Reading")
        ReadingSettings(app, viewModel)
        ReadingOptions(app)
        val linked = accountState.value
        if (linked != null) {
            @Suppress("UNCHECKED_CAST")
            val devices = linked.devices as List<Device>
            val limit = linked.deviceLimit
            // With 2 devices and a limit of 3, the header ends in '2 of 3'.
            SectionHeader("Phones reading on this number \u2014 " + devices.size + " of " + limit)
            for (device in devices) {
                Column(Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
                    var name = device.name
                    // Empty or whitespace-only names fall back to a generic label.
                    if (name.isBlank()) {
                        name = "Android phone"
                    }
                    // The current phone is set in semibold and gets an extra caption line.
                    val isCurrent = device.isCurrent
                    Text(
                        name,
                        fontWeight = if (isCurrent) FontWeight.SemiBold else FontWeight.Normal,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    if (isCurrent) {
                        Text(
                            "This phone",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
                HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f))
            }
            Spacer(Modifier.height(8.dp))
            Text(
                "One copy reads on " + limit +
                    " phones. A second phone is let in from this one. If a phone here isn't yours, or one is lost, get in touch and we will free it.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            // This second notice splices limit between its fixed parts, the same way as the one
            // above.
            Text(
                "\u12a0\u1295\u12f5 \u1245\u1302 \u1260" + limit +
                    " \u1235\u120d\u12ae\u127d \u120b\u12ed \u12ed\u1290\u1260\u1263\u120d\u1362 \u12a5\u12da\u1205 \u12eb\u1208 \u1235\u120d\u12ad \u12e8\u12a5\u122d\u1235\u12ce \u12ab\u120d\u1206\u1290 \u12eb\u1233\u12cd\u1241\u1295\u1362",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(10.dp))
            // This only raises showLetIn, and whatever reads that flag does the rest.
            OutlinedButton(onClick = { showLetIn.value = true }, content = LetInPhoneLabel)
        }
        SectionHeader("Downloaded")
        Text(
            "%.1f MB on this phone".format(downloadedBytes.value / 1.048576E06),
            style = MaterialTheme.typography.bodyLarge,
        )
        Spacer(Modifier.height(10.dp))
        // clearDownloads gets the same holders this screen reads for the size line and for the
        // message below.
        OutlinedButton(onClick = { app.clearDownloads(downloadedBytes, status) }, content = CLEAR_DOWNLOADS_BUTTON)
        SectionHeader("Account actions")
        // Runs refreshAccount inside a coroutine launched from scope.
        OutlinedButton(
            onClick = { scope.launch { app.refreshAccount() } },
            modifier = Modifier.fillMaxWidth(),
            content = AccountActionLabel,
        )
        Spacer(Modifier.height(10.dp))
        // This click only sets confirmSignOut and does not sign out by itself.
        TextButton(
            onClick = { confirmSignOut.value = true },
            modifier = Modifier.fillMaxWidth(),
            content = SIGN_OUT_BUTTON,
        )
        // The status line appears below the actions only while status holds a message.
        val message = status.value
        if (message != null) {
            Spacer(Modifier.height(20.dp))
            Text(message, style = MaterialTheme.typography.bodyMedium)
        }
        // The font credits and licence notice always close the screen, followed by bottom space.
        SectionHeader("Fonts")
        FontCredit(
            "EB Garamond",
            "Copyright 2017 The EB Garamond Project Authors (https://fonts.example/EBGaramond12)",
        )
        Spacer(Modifier.height(10.dp))
        FontCredit(
            "Menbere",
            "Copyright 2022 The Menbere Project Authors (https://github.com/SorkinType/Menbere/)",
        )
        Spacer(Modifier.height(10.dp))
        Text(
            "Both are licensed under the SIL Open Font License, Version 1.1 \u2014 https://openfontlicense.org",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
        Spacer(Modifier.height(48.dp))
    }
}
