/*
 * A composable lambda that draws the reader screen. It builds a remembered top-bar lambda from the
 * navigation and settings state, then passes it to ReaderScaffold together with a new
 * ReaderPageContent. The page content receives the layout, pagination, error and overlay state.
 * position, tocEntries, scope, manifest and typography are handed to both lambdas, so both read
 * and write the same state objects.
 */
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

public final class ReaderScreen implements Function2 {
    public final List tocEntries;
    public final Typography typography;
    public final MutableIntState layoutCounter;
    public final SnapshotStateMap chapters;
    public final MutableState showGoToPage;
    public final CoroutineScope scope;
    public final MutableState footnote;
    /**
     * Typed Object and passed as-is to ReaderPageContent.
     */
    public final Object accountId;
    public final MutableState position;
    public final MutableState figure;
    public final Mutex mutex;
    public final MutableState error;
    /**
     * Used only by ReaderPageContent; the top-bar lambda does not receive it.
     */
    public final Density density;
    public final MutableState manifest;
    public final MutableState table;
    public final TextStyle textStyle;
    public final MutableState showSettings;
    public final DrawerState drawerState;
    /**
     * Forwarded to ReaderPageContent only.
     */
    public final String language;
    public final CydaTorApp app;
    public final TextMeasurer measurer;
    /**
     * Shared with LoadBookCoroutine-style prefetching through ReaderPageContent, together with
     * chapters, mutex and layoutCounter.
     */
    public final SnapshotStateMap pages;
    public final ColorScheme colorScheme;

    public ReaderScreen(Typography typography, MutableState position, List tocEntries, CoroutineScope scope, DrawerState drawerState, MutableState showSettings, MutableState manifest, MutableState showGoToPage, Density density, Object accountId, ColorScheme colorScheme, SnapshotStateMap pages, CydaTorApp app, Mutex mutex, TextMeasurer measurer, TextStyle textStyle, MutableIntState layoutCounter, SnapshotStateMap chapters, MutableState error, String language, MutableState footnote, MutableState table, MutableState figure) {
        this.typography = typography;
        this.position = position;
        this.tocEntries = tocEntries;
        this.scope = scope;
        this.drawerState = drawerState;
        this.showSettings = showSettings;
        this.manifest = manifest;
        this.showGoToPage = showGoToPage;
        this.density = density;
        this.accountId = accountId;
        this.colorScheme = colorScheme;
        this.pages = pages;
        this.app = app;
        this.mutex = mutex;
        this.measurer = measurer;
        this.textStyle = textStyle;
        this.layoutCounter = layoutCounter;
        this.chapters = chapters;
        this.error = error;
        this.language = language;
        this.footnote = footnote;
        this.table = table;
        this.figure = figure;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // changed carries Compose's change bits. When its low two bits equal 2 and the composer
        // reports skipping, the whole body is skipped.
        int changed = ((Number) changedObj).intValue();
        // Skip when nothing changed and the composer allows skipping
        if (!((changed & 3) == 2 && composer.getSkipping())) {
            // remember is given a fixed integer key and a freshly built ReaderContentLambda. The
            // returned holder is cast to Function2 and used as the scaffold's first slot.
            runtime.ComposableLambdaHolder content = runtime.ComposableLambdaHolder.remember(-1911233218, new ReaderContentLambda(this.typography, this.position, this.tocEntries, this.scope, this.drawerState, this.showSettings, this.manifest, this.showGoToPage), composer);
            // The top bar is the chapter title bar; the content is the pages under it.
            ReaderScaffoldKt.ReaderScaffold((Function2) content,
                            new ReaderPageContent(this.density, this.accountId, this.colorScheme, this.typography, this.tocEntries,
                                    this.pages, this.scope, this.app, this.mutex, this.measurer, this.textStyle,
                                    this.layoutCounter, this.position, this.chapters, this.error,
                                    this.manifest, this.language, this.footnote, this.table, this.figure, 1),
                            composer, 0);
        } else {
            // A skipped group still has to be closed, so the composer's position stays in step
            // with the previous composition.
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
