package app.reader.layout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Header rows of the contents menu: settings item, offline download with progress, account item, then the
 * section label.
 */
class ContentsHeaderItem(
    private val onSettings: () -> Unit,
    private val downloadRange: Pair<Int, Int>?,
    private val onDownload: () -> Unit,
    private val onAccount: () -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        DropdownMenuItem(
            text = ReaderComposables.settingsText,
            onClick = onSettings,
            modifier = Modifier.padding(horizontal = 12.dp),
            leadingIcon = ReaderComposables.settingsIcon,
        )
        // The range is the progress of a running download: a click while one runs is swallowed, so
        // a second download never starts alongside it.
        val onDownloadClick = remember(downloadRange, onDownload) {
            { if (downloadRange == null) onDownload() }
        }
        // With no download running the label offers one; otherwise it reads, for example, "12 / 40".
        DropdownMenuItem(
            text = { Text(downloadRange?.let { "${it.first} / ${it.second}" } ?: "Download for offline reading") },
            onClick = onDownloadClick,
            modifier = Modifier.padding(horizontal = 12.dp),
            leadingIcon = ReaderComposables.downloadIcon,
        )
        // The bar is left out entirely, rather than shown empty, until a range exists.
        if (downloadRange != null) {
            val current = downloadRange.first
            val total = downloadRange.second
            // share of the chunks already downloaded, guarded against an empty range
            val progress = remember(total, current) {
                { if (total > 0) current.toFloat() / total else 0f }
            }
            // For a range of 12 to 40 the bar fills to 0.3; a total of zero or less shows 0
            // instead of dividing by zero.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 28.dp, vertical = 4.dp),
            )
        }
        DropdownMenuItem(
            text = ReaderComposables.accountText,
            onClick = onAccount,
            modifier = Modifier.padding(horizontal = 12.dp),
            leadingIcon = ReaderComposables.accountIcon,
        )
        HorizontalDivider(modifier = Modifier.padding(vertical = 12.dp))
        Text(
            text = "CONTENTS",
            modifier = Modifier.padding(start = 28.dp, bottom = 6.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
