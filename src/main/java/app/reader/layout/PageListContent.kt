/*
 * Lays a Block.Table over the whole screen on the theme's surface colour, 16dp in from each edge.
 * A top row holds a single close button, and the table itself sits in a scrolling column beneath
 * it. That column draws through renderTable with the caller's text style, so that style sets the
 * look of every cell.
 */
package app.reader.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.cydator.reader.data.model.Block

/**
 * Full-screen table view; setting visible to false is the only way out shown here, so the caller
 * decides what hides it.
 */
@Composable
fun PageListContent(
    visible: MutableState<Boolean>,
    table: Block.Table,
    textStyle: TextStyle,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface, RectangleShape)
            .padding(16.dp),
    ) {
        // Arrangement.End pushes the lone button to the right edge of the full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The lambda is remembered without keys, so each recomposition reuses it and it writes
            // to the state first captured.
            val onClick = remember { { visible.value = false } }
            TextButton(
                onClick = onClick,
                content = ReaderComposables.tableButtonLabel,
            )
        }
        // Only this inner column scrolls, so the close row stays in place while a tall table moves
        // beneath it.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
        ) {
            renderTable(table, textStyle)
        }
    }
}
