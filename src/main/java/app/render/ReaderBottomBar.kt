package app.render

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

/**
 * The reader's bottom bar, [height] tall: a back arrow, the [title] of the chapter shown (blank
 * while it loads), a forward arrow. An arrow is disabled where there is no page that way.
 * [language] is the language the title is in.
 */
@Composable
fun ReaderBottomBar(
    title: String?,
    language: String,
    hasPrevious: Boolean,
    hasNext: Boolean,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    height: Dp,
) {
    // The title takes weight 1, so both arrows stay pinned to the edges whatever the title's
    // length.
    Row(Modifier.fillMaxWidth().height(height), verticalAlignment = Alignment.CenterVertically) {
        // Disabled when there is no previous page, so a tap cannot run onPrevious then.
        TextButton(onClick = onPrevious, enabled = hasPrevious) { Text("\u2039", style = MaterialTheme.typography.titleLarge) }
        // A null title shows as blank. A long one is cut to one line ending in an ellipsis.
        Text(
            title.orEmpty(),
            Modifier.weight(1f),
            style = MaterialTheme.typography.labelMedium,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Disabled when there is no next page.
        TextButton(onClick = onNext, enabled = hasNext) { Text("\u203A", style = MaterialTheme.typography.titleLarge) }
    }
}

/** Background of a title page: warm paper. */
val TitlePageColor: Color = Color(0xFFF4EEE2)
