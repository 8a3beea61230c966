package app.reader.layout

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import app.payment.AppPreferences
import app.payment.ReadingTheme
import app.payment.FontFamilyKind
import app.settings.clearCache
import com.cydator.reader.CydaTorApp
import com.cydator.reader.data.model.Span
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The reader's settings as stored in [AppPreferences]: font, theme, text scale and line spacing;
 * an unset or unknown value reads as its default.
 */
data class ReadingPrefs(
    val font: FontFamilyKind = FontFamilyKind.GARAMOND,
    val theme: ReadingTheme = ReadingTheme.LIGHT,
    val textScale: Float = 1f,
    val lineSpacing: Float = 1f,
) {
    /**
     * [base] at this text scale and line spacing, in the chosen font; [garamond] is the family
     * the reader draws EB Garamond with.
     */
    fun applyTo(base: TextStyle, garamond: FontFamily?): TextStyle = base.copy(
        fontSize = if (base.fontSize.isSpecified) base.fontSize * textScale else base.fontSize,
        lineHeight = if (base.lineHeight.isSpecified) base.lineHeight * (textScale * lineSpacing) else base.lineHeight,
        fontFamily = if (font == FontFamilyKind.SANS) FontFamily.SansSerif else garamond ?: base.fontFamily,
    )

    /** Page background and text colours of the theme, as ARGB. */
    val pageColors: Pair<Color, Color>
        get() = when (theme) {
            // The first colour is the page background, the second the text.
            ReadingTheme.LIGHT -> Color(0xFFFFFFFF) to Color(0xFF1B1B1B)
            ReadingTheme.SEPIA -> Color(0xFFF4ECD8) to Color(0xFF3B2F20)
            ReadingTheme.DARK -> Color(0xFF121212) to Color(0xFFDADADA)
        }

    /**
     * A stored name that matches no enum entry falls back to the default, as a missing one does.
     */
    companion object {
        /** Reads the settings out of the stored preferences. */
        fun from(prefs: Preferences): ReadingPrefs = ReadingPrefs(
            font = prefs[AppPreferences.fontKey]
                ?.let { name -> FontFamilyKind.entries.firstOrNull { it.name == name } }
                ?: FontFamilyKind.GARAMOND,
            theme = prefs[AppPreferences.themeKey]
                ?.let { name -> ReadingTheme.entries.firstOrNull { it.name == name } }
                ?: ReadingTheme.LIGHT,
            textScale = prefs[AppPreferences.textScaleKey] ?: 1f,
            lineSpacing = prefs[AppPreferences.lineSpacingKey] ?: 1f,
        )
    }
}

/** The reading settings as a flow of the app's stored preferences. */
fun CydaTorApp.readingPrefs(): Flow<ReadingPrefs> = prefs.data.map { ReadingPrefs.from(it) }

/** Holds the reading settings shown by the settings controls, kept up to date from the store. */
class ContentViewModel(app: CydaTorApp) : ViewModel() {
    val settings: Flow<ReadingPrefs> = app.readingPrefs()
}

/** The current reading settings, read from the app's preferences; defaults until loaded. */
@Composable
fun rememberReadingPrefs(app: CydaTorApp): State<ReadingPrefs> =
    remember(app) { app.readingPrefs() }.collectAsState(ReadingPrefs())

/**
 * Text size and line spacing sliders. A value is stored when the slider is let go
 * ([LaunchInScope]: kind 0 the text scale, kind 1 the line spacing).
 */
@Composable
fun ReadingSettings(app: CydaTorApp, viewModel: ContentViewModel) {
    // This holds defaults until the store emits, so the labels can show 100% before the stored
    // values arrive.
    val current by viewModel.settings.collectAsState(ReadingPrefs())
    val scope = rememberCoroutineScope()
    // Remembered per scope and app, so recomposition reuses the savers: kind 0 writes the text
    // scale, kind 1 the line spacing.
    val saveScale = remember(scope, app) { LaunchInScope(scope, app, 0) }
    val saveSpacing = remember(scope, app) { LaunchInScope(scope, app, 1) }
    // The dragged value is shown at once; the store is written when the drag ends.
    var scale by remember(current.textScale) { mutableFloatStateOf(current.textScale) }
    // Keyed on the stored value, so a newly stored spacing replaces the local one. A drag keeps
    // its own value until then.
    var spacing by remember(current.lineSpacing) { mutableFloatStateOf(current.lineSpacing) }
    Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
        ReaderMenuContent.textSizeIcon.invoke(currentComposer, 0)
        // The percentage is truncated: a scale of 1.5 shows 150%.
        Text("  Text size  " + (scale * 100).toInt() + "%", style = MaterialTheme.typography.bodyMedium)
    }
    // A range of 0.8 to 1.6 with 7 steps gives 9 stops, 0.1 apart: 0.8, 0.9, up to 1.6.
    Slider(
        value = scale,
        onValueChange = { scale = it },
        onValueChangeFinished = { saveScale.invoke(scale) },
        valueRange = 0.8f..1.6f,
        steps = 7,
    )
    Text("Line spacing  " + (spacing * 100).toInt() + "%", style = MaterialTheme.typography.bodyMedium)
    // A range of 1.0 to 1.6 with 5 steps gives 7 stops, 0.1 apart.
    Slider(
        value = spacing,
        onValueChange = { spacing = it },
        onValueChangeFinished = { saveSpacing.invoke(spacing) },
        valueRange = 1f..1.6f,
        steps = 5,
    )
}

/** Font (EB Garamond or sans serif) and theme (light, sepia, dark) choices. */
@Composable
fun ReadingOptions(app: CydaTorApp) {
    // The chips read the store directly. A tap writes at once, and the selection moves when the
    // store emits.
    val current by rememberReadingPrefs(app)
    val scope = rememberCoroutineScope()
    Spacer(Modifier.height(8.dp))
    Text("Font", style = MaterialTheme.typography.labelLarge)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        FilterChip(
            selected = current.font == FontFamilyKind.GARAMOND,
            onClick = { scope.launch { SetGaramondFont(app) } },
            label = { ReaderMenuContent.garamondFont.invoke(currentComposer, 0) },
        )
        FilterChip(
            selected = current.font == FontFamilyKind.SANS,
            onClick = { scope.launch { SetSansFont(app) } },
            label = { ReaderMenuContent.sansSerifFont.invoke(currentComposer, 0) },
        )
    }
    Spacer(Modifier.height(8.dp))
    Text("Theme", style = MaterialTheme.typography.labelLarge)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // There is one chip per ReadingTheme entry, labelled from its name: DARK shows as "Dark".
        for (theme in ReadingTheme.entries) {
            FilterChip(
                selected = current.theme == theme,
                onClick = { scope.launch { SetTheme(app, theme) } },
                label = { Text(theme.name.lowercase().replaceFirstChar { it.uppercase() }) },
            )
        }
    }
}

/** The reading settings sheet, shown while [visible] is true (drawer "Settings", top-bar text size). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReadingSettingsSheet(app: CydaTorApp, visible: MutableState<Boolean>) {
    // Nothing is composed while the sheet is hidden, so its remembered view model is dropped and
    // rebuilt on each opening.
    if (!visible.value) return
    val viewModel = remember(app) { ContentViewModel(app) }
    // Dismissing clears [visible], which removes the sheet on the next composition.
    ModalBottomSheet(onDismissRequest = { visible.value = false }) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(bottom = 32.dp)) {
            ReadingSettings(app, viewModel)
            ReadingOptions(app)
        }
    }
}

/**
 * The footnote sheet: shown while [selected] holds the (chapter id, note number) pair that a tap
 * on a footnote mark sets ([TocSelectAction]); [footnotes] gives a chapter's notes by number.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FootnoteSheet(selected: MutableState<Any?>, footnotes: (String) -> Map<Int, List<Span>>?) {
    // Any other value, or a pair of other types, shows no sheet and leaves [selected] as it is.
    val picked = selected.value as? Pair<*, *> ?: return
    val chapterId = picked.first as? String ?: return
    val number = picked.second as? Int ?: return
    // The content is rebuilt only when the chapter or number changes. A chapter not loaded, or a
    // missing note, passes null.
    val note = remember(chapterId, number) { NoteSheetContent(number, footnotes(chapterId)?.get(number)) }
    ModalBottomSheet(onDismissRequest = { selected.value = null }) {
        // The note content runs with the sheet's ColumnScope.
        note(this)
    }
}

/** A section title of the account and settings screen. */
@Composable
fun SectionHeader(title: String) {
    Text(
        title,
        modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.titleSmall,
    )
}

/** A font's name and its copyright line. */
@Composable
fun FontCredit(name: String, copyright: String) {
    Text(name, style = MaterialTheme.typography.bodyLarge)
    Text(
        copyright,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}

/** Label of the button that lets another phone read on this number. */
val LetInPhoneLabel: @Composable RowScope.() -> Unit = { Text("Let another phone read") }

/** Label of the button that reloads the account from the server. */
val AccountActionLabel: @Composable RowScope.() -> Unit = { Text("Refresh") }

/** Opens [link] in the phone's browser; [language] is the language the page is read in. */
fun CydaTorApp.openLink(link: String, language: String) {
    // FLAG_ACTIVITY_NEW_TASK is needed because this starts from the application context, not an
    // activity.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra("language", language)
    // A phone without a browser leaves the tap without effect instead of crashing.
    runCatching { startActivity(intent) }
}

/**
 * Clears the downloaded chapters, then shows the size left in [downloadedBytes] and a message in
 * [status].
 */
fun CydaTorApp.clearDownloads(downloadedBytes: MutableState<Long>, status: MutableState<String?>) {
    val app = this
    // MainScope writes the states on the main thread. It belongs to no screen, so the job finishes
    // even after the screen closes.
    MainScope().launch {
        // A failed clear is caught, so the size is still measured and the failure message shown.
        val outcome = runCatching { clearCache(app) }
        downloadedBytes.value = withContext(Dispatchers.IO) {
            // This sums the byte lengths of the files left under the "en" edition directory, off
            // the main thread.
            app.content.editionDir("en").walkTopDown().filter { it.isFile }.sumOf { it.length() }
        }
        status.value = if (outcome.isSuccess) "Downloads cleared." else "Couldn't clear the downloads."
    }
}

/** The account shown on the account screen, as last fetched from the server. */
val shownAccount = mutableStateOf<app.api.AccountInfo?>(null)

/** Reloads the account from the server into [shownAccount]; a failure leaves what is shown. */
suspend fun CydaTorApp.refreshAccount() {
    // Any exception from the fetch is caught, and the shown account stays as it was.
    runCatching { withContext(Dispatchers.IO) { session.fetchAccount() } }.onSuccess { shownAccount.value = it }
}

/**
 * The drawer sheet's content for [ReaderContentLambda] kind 0: [DrawerSheetContent] with the
 * restart lambda's captured values.
 */
fun menuContent(
    tocEntries: List<com.cydator.reader.data.model.TocEntry>,
    app: CydaTorApp,
    scope: CoroutineScope,
    drawerState: androidx.compose.material3.DrawerState,
    onAccount: () -> Unit,
    position: MutableState<Anchor?>,
    download: MutableState<Pair<Int, Int>?>,
    showSettings: MutableState<Boolean>,
): @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit = {
    DrawerSheetContent(tocEntries, app, scope, drawerState, onAccount, position, download, showSettings)
}

/** The account's phone number as shown, masked ([AccountInfo.maskedPhone]). */
val app.api.AccountInfo.number: String get() = maskedPhone

/** A phone's name as shown ([app.api.Device.label]). */
val app.api.Device.name: String get() = label

/** Whether the phone is this one ([app.api.Device.current]). */
val app.api.Device.isCurrent: Boolean get() = current
