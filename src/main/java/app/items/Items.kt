package app.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.reader.layout.ChapterListContent
import com.cydator.reader.data.model.TocEntry

/**
 * The contents drawer's menu: the header items (settings, download with its progress, account)
 * and one row per chapter. A picked chapter is reported by its index in [items]; an entry of the
 * "link" part opens its id as a web address instead.
 */
@Composable
fun drawerMenu(
    items: List<TocEntry>,
    current: Int?,
    range: Pair<Int, Int>?,
    onLink: (String) -> Unit,
    onPick: (Int) -> Unit,
    onSettings: () -> Unit,
    onDownload: () -> Unit,
    onAccount: () -> Unit,
) {
    // indexOf compares with equals and returns the first match. Duplicate entries report the first
    // one's index, and an entry missing from items gives -1.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        content = ChapterListContent(
            items,
            onSettings,
            range,
            onDownload,
            onAccount,
            current,
            { entry -> onPick(items.indexOf(entry)) },
            { entry -> onLink(entry.id) },
        ),
    )
}

/**
 * One chapter row of the contents: its number (when it has one) and title; [selected] marks the
 * chapter being read.
 */
@Composable
fun tocRow(
    entry: TocEntry,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The number fills the subtitle slot and is blank when null, so labelItem leaves that line
    // out. onClick serves both tap and long tap, and rows are at least 52 dp high.
    labelItem(
        entry.title,
        entry.number ?: "",
        selected,
        enabled,
        onClick,
        onClick,
        52f,
    )
}

/**
 * A clickable two-line row: [title] and, when not blank, [subtitle] above it; at least
 * [itemHeight] dp high.
 */
@Composable
fun labelItem(
    title: String,
    subtitle: String,
    selected: Boolean,
    enabled: Boolean,
    onTap: () -> Unit,
    onLongTap: () -> Unit,
    itemHeight: Float,
) {
    // heightIn comes before padding, so the minimum height includes the padding. clickable also
    // comes before padding, so the whole row is the tap target.
    Column(
        Modifier
            .fillMaxWidth()
            .heightIn(min = itemHeight.dp)
            .clickable(enabled = enabled, onClick = onTap)
            .padding(horizontal = 28.dp, vertical = 10.dp),
    ) {
        if (subtitle.isNotBlank()) {
            Text(
                subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        Text(
            title,
            color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/** The thin rule between groups of the contents. */
@Composable
fun divider() {
    // The 28 dp inset lines the rule up with the rows' horizontal padding in labelItem.
    HorizontalDivider(modifier = Modifier.padding(horizontal = 28.dp, vertical = 8.dp))
}
