package app.reader.layout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DrawerState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import com.cydator.reader.data.model.Manifest
import kotlinx.coroutines.CoroutineScope
import app.dialogs.ScreenContentLambda
import androidx.compose.material3.Typography
import com.cydator.reader.data.model.TocEntry
import kotlinx.coroutines.launch

/**
 * The reader top bar's navigation icon: the menu icon, which opens the contents drawer.
 */
fun readerNavigationIcon(scope: CoroutineScope, drawerState: DrawerState): @Composable () -> Unit = {
    IconButton(onClick = { scope.launch { openDrawer(drawerState) } }) {
        // The click launches openDrawer in [scope] because the click handler itself cannot
        // suspend.
        ReaderMenuContent.contentsMenu.invoke(currentComposer, 0)
    }
}

/**
 * The reader top bar's actions: "Go to page", once the [manifest] is loaded and has printed page
 * labels, which shows the go-to-page dialog through [showGoToPage], and "Text size and colour",
 * which shows the reading settings through [showSettings] ([ReaderOverlays] shows both).
 */
fun readerActions(
    showSettings: MutableState<Boolean>,
    manifest: MutableState<Manifest?>,
    showGoToPage: MutableState<Boolean>,
): @Composable RowScope.() -> Unit = {
    if (manifest.value?.pages?.isNotEmpty() == true) {
        // The action appears only when the loaded manifest has a non-empty page list. A null
        // manifest or empty pages hides it.
        IconButton(onClick = { showGoToPage.value = true }) {
            ReaderMenuContent.goToPageText.invoke(currentComposer, 0)
        }
    }
    IconButton(onClick = { showSettings.value = true }) {
        // This sets the same flag the drawer's Settings row uses, so both open one sheet.
        ReaderMenuContent.textSizeIcon.invoke(currentComposer, 0)
    }
}

/**
 * The reader top bar's title: the current chapter's title ([ScreenContentLambda] kind 1) for the
 * reading [position] in the contents [toc].
 */
fun chapterTitle(
    typography: Typography,
    position: MutableState<Anchor?>,
    toc: List<TocEntry>,
): @Composable () -> Unit = {
    ScreenContentLambda(typography, position, toc).invoke()
}
