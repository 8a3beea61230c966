/*
 * Shows one footnote in a sheet: a small "Note N" label, a 10 dp gap, then the note's body. The
 * body spans become styled text through buildAnnotatedText, using the theme's primary colour and a
 * faded onSurfaceVariant, and only the first element of its result is kept.
 */
package app.reader.layout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.cydator.reader.data.model.Span

internal class NoteSheetContent(
    val noteNumber: Int,
    val body: List<Span>?,
) {
    @Composable
    operator fun invoke(sheet: ColumnScope) {
        // The navigation bar padding comes after the 40 dp bottom padding, so the last line stays
        // above the system bar.
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(bottom = 40.dp)
                .navigationBarsPadding(),
        ) {
            Text(
                text = "Note $noteNumber",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
            Spacer(Modifier.height(10.dp))
            // A null body skips the build. Footnote references inside a note get an empty handler,
            // so tapping them does nothing.
            val text = body?.let { blocks ->
                buildAnnotatedText(
                    blocks,
                    emptyList(),
                    MaterialTheme.colorScheme.primary,
                    MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.55f),
                    onFootnote = { },
                ).first
            }
            // A null body means the note number had no content; this fallback is shown instead.
            Text(
                text = text ?: AnnotatedString("This note isn't available."),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
