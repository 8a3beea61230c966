package app.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.auth.ActiveEntitlement
import app.render.BookScreen
import androidx.compose.runtime.collectAsState
import com.cydator.reader.CydaTorApp
import com.cydator.reader.data.model.TocEntry
import app.content.ContentRepository

/**
 * Kind selects the meaning of the four untyped fields; each branch casts them, so callers must
 * pass matching types.
 */
internal class BookContentLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) {
    @Composable
    fun invoke(
        scope: Any,
        item: Any,
    ) {
        when (kind) {
            0 -> {
                // Route content for "book".
                // The watermark is read from the live session, not the state captured when the graph
                // was built, so a later session is seen here.
                val accountId = ((first as CydaTorApp).session.sessionFlow.collectAsState().value as? ActiveEntitlement)?.entitlement?.watermark ?: ""
                val navController = fourth as NavHostController
                // Remembered per controller so BookScreen gets the same callback across
                // recompositions.
                val onOpenSettings = remember(navController) { NavigateAction(navController, 0) }
                BookScreen(first as CydaTorApp, second as ContentRepository, accountId, { onOpenSettings() })
            }
            else -> {
                // One row of the table of contents list.
                val index = item as Int
                // The index comes from the list itself, so it stays within bounds while the list
                // is unchanged.
                val entry: TocEntry = (first as List<TocEntry>)[index]
                val selectedIndex = second as Int?
                val selected: Boolean =
                    selectedIndex != null && index == selectedIndex
                val marked = (third as (String) -> Boolean)(entry.id)
                val onSelect = fourth as (Int) -> Unit
                // Keyed on index so each row's click reports its own position.
                val onClick = remember(onSelect, index) { { onSelect(index) } }
                TocEntryRow(entry, selected, marked, onClick)
            }
        }
    }
}
