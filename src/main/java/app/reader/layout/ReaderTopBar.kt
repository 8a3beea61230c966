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
import androidx.compose.ui.platform.LocalContext
import com.cydator.reader.CydaTorApp

/**
 * The reader top bar's navigation icon: the menu icon, which opens the contents drawer.
 */
fun readerNavigationIcon(scope: CoroutineScope, drawerState: DrawerState): @Composable () -> Unit = {
    IconButton(onClick = { scope.launch { openDocument(drawerState) } }) {
        ReaderMenuContent.contentsMenu.invoke(currentComposer, 0)
    }
}

/**
 * The reader top bar's actions and the views they open: "Go to page", once the [manifest] is
 * loaded and has printed page labels, shows the go-to-page dialog ([showGoToPage]; a page found
 * sets the reading [position] in the contents [toc]), and "Text size and colour" the reading
 * settings sheet ([showSettings], which the drawer's "Settings" also sets).
 */
fun readerActions(
    showSettings: MutableState<Boolean>,
    manifest: MutableState<Manifest?>,
    showGoToPage: MutableState<Boolean>,
    position: MutableState<Anchor?>,
    toc: List<TocEntry>,
): @Composable RowScope.() -> Unit = {
    val book = manifest.value
    if (book != null) {
        GoToPageHost(book, toc, position.value?.section, showGoToPage, position)
    }
    val app = LocalContext.current.applicationContext as? CydaTorApp
    if (app != null) {
        ReadingSettingsSheet(app, showSettings)
    }
    if (manifest.value?.pages?.isNotEmpty() == true) {
        IconButton(onClick = { showGoToPage.value = true }) {
            ReaderMenuContent.goToPageText.invoke(currentComposer, 0)
        }
    }
    IconButton(onClick = { showSettings.value = true }) {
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
