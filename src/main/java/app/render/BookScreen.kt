/*
 * Builds the reader's shared state once per composition and passes the same state objects to the
 * drawer, the reading screen and the overlays, so a change made through one of them is seen by the
 * others. loadBook runs in the background and fills the manifest, the laid-out pages, the loaded
 * chapters, the layout counter or the error. The settings come from the preferences flow, which
 * starts as null, so every value read from it falls back to a default until the first preferences
 * arrive. The theme, text scale, line spacing and font from those settings decide the colour
 * scheme and the body text style used everywhere below.
 */
package app.render

import androidx.compose.material3.DrawerValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.material3.rememberDrawerState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.sp
import app.content.ContentRepository
import app.payment.AppPreferences
import app.payment.ReadingTheme
import app.payment.FontFamilyKind
import app.reader.layout.Anchor
import app.reader.layout.PageLocator
import app.reader.layout.ReaderContentLambda
import app.reader.layout.ReaderOverlays
import app.reader.layout.ReaderScreen
import app.reader.layout.loadBook
import com.cydator.reader.CydaTorApp
import com.cydator.reader.data.model.Chapter
import com.cydator.reader.data.model.Manifest
import kotlinx.coroutines.sync.Mutex

/**
 * The book route's screen: opens the book ([loadBook]), keeps the reader's state (position, laid-out
 * chapters, loaded chapters, the sheets' states) and shows [ReaderScreen] in the contents drawer,
 * with [ReaderOverlays] over it, in the reading font, size, spacing and theme of the app's settings.
 */
@Composable
fun BookScreen(app: CydaTorApp, repo: ContentRepository, accountId: String, onOpenSettings: () -> Unit) {
    // This scope belongs to the composition, so any coroutine the drawer content or the screen
    // launches with it is cancelled when this screen leaves.
    val scope = rememberCoroutineScope()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    // Stays null until loadBook sets it; while it is null the contents list is empty.
    val manifest = remember { mutableStateOf<Manifest?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val position = remember { mutableStateOf<Anchor?>(null) }
    // loadBook fills this map and the loaded-chapters map below, and ReaderScreen reads them.
    val pages = remember { mutableStateMapOf<Int, PageLocator>() }
    val chapters = remember { mutableStateMapOf<String, Chapter>() }
    val layoutCounter = remember { mutableIntStateOf(0) }
    val download = remember { mutableStateOf<Pair<Int, Int>?>(null) }
    val showSettings = remember { mutableStateOf(false) }
    val showGoToPage = remember { mutableStateOf(false) }
    // These three states are passed to both ReaderScreen and ReaderOverlays.
    val footnote = remember { mutableStateOf<Any?>(null) }
    val table = remember { mutableStateOf<Any?>(null) }
    val figure = remember { mutableStateOf<Any?>(null) }
    // One lock shared by everything that is handed this mutex, so their work does not run at the
    // same time.
    val mutex = remember { Mutex() }
    val measurer = rememberTextMeasurer()
    // Starts as null, so the theme, scale, spacing and font reads below use their fallbacks until
    // the first value arrives.
    val settings by app.prefs.data.collectAsState(initial = null)

    // Keyed on app, so the book loads once and loads again only if app changes; the load is
    // cancelled when the screen leaves.
    LaunchedEffect(app) {
        loadBook(pages, chapters, app, manifest, error, layoutCounter)
    }

    // Remembered per theme: a new colour scheme would lay the chapters out again.
    val theme = settings?.get(AppPreferences.themeKey)
    // The scheme is rebuilt only when the stored theme string changes; null or an unknown name
    // gives the light scheme.
    val colors = remember(theme) {
        when (theme) {
            ReadingTheme.DARK.name -> darkColorScheme()
            ReadingTheme.SEPIA.name -> lightColorScheme(
                background = Color(0xFFF4ECD8),
                surface = Color(0xFFF4ECD8),
                onBackground = Color(0xFF5B4636),
                onSurface = Color(0xFF5B4636),
            )
            else -> lightColorScheme()
        }
    }
    val typography = MaterialTheme.typography
    val scale = settings?.get(AppPreferences.textScaleKey) ?: 1f
    val spacing = settings?.get(AppPreferences.lineSpacingKey) ?: 1.45f
    // Only the SANS name picks the system sans serif; a missing setting or any other value gives
    // Garamond.
    val family = if (settings?.get(AppPreferences.fontKey) == FontFamilyKind.SANS.name) FontFamily.SansSerif else GaramondHolder.fontFamily
    // With a scale of 1.2 and a spacing of 1.45, the font size is 18 × 1.2 = 21.6sp and the line
    // height is 21.6 × 1.45 = 31.32sp.
    val textStyle = typography.bodyLarge.copy(
        fontFamily = family,
        fontSize = (18 * scale).sp,
        lineHeight = (18 * scale * spacing).sp,
    )
    val toc = manifest.value?.toc.orEmpty()
    val density = LocalDensity.current

    MaterialTheme(colorScheme = colors, typography = typography) {
        ModalNavigationDrawer(
            drawerState = drawerState,
            drawerContent = {
                ReaderContentLambda(toc, app, scope, drawerState, onOpenSettings, position, download, showSettings)
                    .invoke(currentComposer, 0)
            },
        ) {
            // Gets the same position, settings and go-to-page states as the drawer and the
            // overlays, and passes "en" as the language.
            ReaderScreen(
                typography, position, toc, scope, drawerState, showSettings, manifest, showGoToPage,
                density, accountId, colors, pages, app, mutex, measurer, textStyle, layoutCounter,
                chapters, error, "en", footnote, table, figure,
            ).invoke(currentComposer, 0)
            // The go-to-page dialog and the settings sheet (opened by the top bar's actions), the
            // footnote sheet and the table and figure viewers.
            ReaderOverlays(app, manifest.value, toc, position, showGoToPage, showSettings, footnote, chapters, table, figure, textStyle)
        }
    }
}
