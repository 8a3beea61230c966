package app.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.reader.layout.Anchor
import com.cydator.reader.data.model.TocEntry

/** The ink colour of the chapter-title header. */
internal val Ink = Color(0xFF1F1B16)

/** Whether a contents entry has a title worth showing (not blank). */
internal fun hasDisplayTitle(entry: TocEntry): Boolean = entry.title.isNotBlank()

/** The chapter a reading position is in. */
internal val Anchor.chapterIndex: Int get() = section

/** The value a reading-mode setter stores as it is handed over (StateSetter kind 6). */
internal typealias ReadingMode = Any

/**
 * One row of the contents list: the entry's title, in bold when it is the current chapter, with
 * "Saved" when the chapter is downloaded ([marked]).
 */
@Composable
internal fun TocEntryRow(entry: TocEntry, selected: Boolean, marked: Boolean, onClick: () -> Unit) {
    // Because clickable comes before padding, the whole row, padding included, takes the tap.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp)) {
        // weight(1f) gives the title only the width left after the Saved label, so a long title
        // wraps instead of pushing the label off the row.
        Text(
            entry.title,
            modifier = Modifier.weight(1f),
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            style = MaterialTheme.typography.bodyLarge,
        )
        if (marked) {
            // Downloaded chapters carry this label whether or not they are selected.
            Text("Saved", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
        }
    }
}
