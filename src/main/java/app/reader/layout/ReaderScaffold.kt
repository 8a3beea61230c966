package app.reader.layout

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable

/** The reader's scaffold: [topBar] over the pages of [content], which gets the scaffold's padding. */
@Composable
fun ReaderScaffold(topBar: @Composable () -> Unit, content: ReaderPageContent) {
    // The pages get the inner padding so they clear the top bar.
    Scaffold(topBar = topBar) { padding -> content(padding) }
}
