package app.reader.layout;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;

import com.cydator.reader.CydaTorApp;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.sync.Mutex;

/**
 * Composable body for the reader screen, which passes all its state down to the content and page
 * lambdas.
 */
public final class ReaderScreen implements Function2 {
    public final List tocEntries;
    public final Typography kind;
    public final MutableIntState pageCountState;
    public final SnapshotStateMap currentPageState;
    public final MutableState textStyles;
    public final CoroutineScope scope;
    public final MutableState language;
    public final Object application;
    public final MutableState density;
    public final MutableState menu;
    public final Mutex notes;
    public final MutableState loadedPages;
    public final Density textStyle;
    public final MutableState colors;
    public final MutableState selectedTocItem;
    public final TextStyle extra;
    public final MutableState theme;
    public final DrawerState navigator;
    public final String titleState;
    public final CydaTorApp host;
    public final TextMeasurer textStyleHost;
    public final SnapshotStateMap pageStates;
    public final ColorScheme repository;

    public ReaderScreen(Typography kind, MutableState density, List tocEntries, CoroutineScope scope, DrawerState navigator, MutableState theme, MutableState colors, MutableState textStyles, Density textStyle, Object application, ColorScheme repository, SnapshotStateMap pageStates, CydaTorApp host, Mutex notes, TextMeasurer textStyleHost, TextStyle extra, MutableIntState pageCountState, SnapshotStateMap currentPageState, MutableState loadedPages, String titleState, MutableState language, MutableState selectedTocItem, MutableState menu) {
        this.kind = kind;
        this.density = density;
        this.tocEntries = tocEntries;
        this.scope = scope;
        this.navigator = navigator;
        this.theme = theme;
        this.colors = colors;
        this.textStyles = textStyles;
        this.textStyle = textStyle;
        this.application = application;
        this.repository = repository;
        this.pageStates = pageStates;
        this.host = host;
        this.notes = notes;
        this.textStyleHost = textStyleHost;
        this.extra = extra;
        this.pageCountState = pageCountState;
        this.currentPageState = currentPageState;
        this.loadedPages = loadedPages;
        this.titleState = titleState;
        this.language = language;
        this.selectedTocItem = selectedTocItem;
        this.menu = menu;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // Skip when nothing changed and the composer allows skipping
        if (!((changed & 3) == 2 && composer.getSkipping())) {
            // Group keys must stay stable across recompositions; changing them resets the
            // remembered state.
            runtime.ComposableLambdaHolder content = runtime.ComposableLambdaHolder.remember(-1911233218, new ReaderContentLambda(this.kind, this.density, this.tocEntries, this.scope, this.navigator, this.theme, this.colors, this.textStyles), composer);
            // The top bar is the chapter title bar; the content is the pages under it.
            ReaderScaffoldKt.ReaderScaffold((Function2) content,
                            new ReaderPageContent(this.textStyle, this.application, this.repository, this.kind, this.tocEntries,
                                    this.pageStates, this.scope, this.host, this.notes, this.textStyleHost, this.extra,
                                    this.pageCountState, this.density, this.currentPageState, this.loadedPages,
                                    this.colors, this.titleState, this.language, this.selectedTocItem, this.menu, 1),
                            composer, 0);
        } else {
            // Skipping keeps the previous output.
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
