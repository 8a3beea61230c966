package app.dialogs

import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.auth.EntitlementState
import com.cydator.reader.CydaTorApp
import com.cydator.reader.data.model.TocEntry
import app.reader.layout.Anchor
import app.content.ContentRepository
import app.shared.ReaderHome
import java.util.Locale

/**
 * Draws either the reader home screen or a one-line chapter header. Whichever public constructor
 * is used sets kind and packs its arguments into host, state and payload. Kind 0 passes the app,
 * repository and current entitlement state to ReaderHome. Kind 1 shows the title of the chapter at
 * the current anchor.
 */
internal class ScreenContentLambda private constructor(
    private val kind: Int,
    private val host: Any,
    private val state: MutableState<*>,
    private val payload: Any,
) {
    constructor(
        typography: Typography,
        position: MutableState<Anchor?>,
        entries: List<TocEntry>,
    ) : this(1, typography, position, entries)

    constructor(
        app: CydaTorApp,
        repository: ContentRepository,
        sessionState: MutableState<EntitlementState>,
    ) : this(0, app, sessionState, repository)

    @Composable
    fun invoke() {
        when (kind) {
            0 -> ReaderHome(host as CydaTorApp, payload as ContentRepository, state.value as EntitlementState)
            else -> {
                // Header shows the current chapter's title, if it has one to show.
                val position = state.value as Anchor?
                var entry: TocEntry? =
                    if (position != null) {
                        (payload as List<TocEntry>).getOrNull(position.chapterIndex)
                    } else {
                        // A null anchor leaves entry null, and so does a chapterIndex past the end
                        // of the list, such as index 5 with three entries, because getOrNull
                        // returns null.
                        null
                    }
                // Entries for which hasDisplayTitle returns false are dropped as well, so they
                // also give an empty header.
                if (entry != null && !hasDisplayTitle(entry)) {
                    entry = null
                }
                // Uppercases with Locale.ROOT so the result does not depend on the device locale.
                val title: String = entry?.title?.uppercase(Locale.ROOT) ?: ""
                val typography = host as Typography
                Text(
                    text = title,
                    color = Ink.copy(alpha = 0.85f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = typography.labelSmall.copy(fontSize = 12.sp, letterSpacing = 1.2.em),
                )
            }
        }
    }
}
