package app.reader.layout;

import I.Q2_2;
import I.U1_2;

import com.cydator.reader.CydaTorApp;

import java.util.List;

/**
 * Composable body for the reader screen, which passes all its state down to the content and page
 * lambdas.
 */
public final class ReaderScreen implements L2.e_2 {
    public final List tocEntries;
    public final Q2_2 kind;
    public final L.g0_2 pageCountState;
    public final V.w_2 currentPageState;
    public final L.c0_2 textStyles;
    public final b3.e_2 scope;
    public final L.c0_2 language;
    public final n2.q_2 application;
    public final L.c0_2 density;
    public final L.c0_2 menu;
    public final f3.a_2 notes;
    public final L.c0_2 loadedPages;
    public final R0.b_2 textStyle;
    public final L.c0_2 colors;
    public final L.c0_2 selectedTocItem;
    public final F0.K_2 extra;
    public final L.c0_2 theme;
    public final I.l0_2 navigator;
    public final String titleState;
    public final CydaTorApp host;
    public final F0.I_2 textStyleHost;
    public final V.w_2 pageStates;
    public final I.O_2 repository;

    public ReaderScreen(Q2_2 kind, L.c0_2 density, List tocEntries, b3.e_2 scope, I.l0_2 navigator, L.c0_2 theme, L.c0_2 colors, L.c0_2 textStyles, R0.b_2 textStyle, n2.q_2 application, I.O_2 repository, V.w_2 pageStates, CydaTorApp host, f3.a_2 notes, F0.I_2 textStyleHost, F0.K_2 extra, L.g0_2 pageCountState, V.w_2 currentPageState, L.c0_2 loadedPages, String titleState, L.c0_2 language, L.c0_2 selectedTocItem, L.c0_2 menu) {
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
        L.p_2 composer = (L.p_2) composerObj;
        int changed = ((Number) changedObj).intValue();
        // Skip when nothing changed and the composer allows skipping
        if (!((changed & 3) == 2 && composer.x())) {
            // Group keys must stay stable across recompositions; changing them resets the
            // remembered state.
            T.a_2 content = T.f_2.b(-1911233218, new ReaderContent(this.kind, this.density, this.tocEntries, this.scope, this.navigator, this.theme, this.colors, this.textStyles), composer);
            // The trailing ints are the changed and default bitmasks for the parameters of U1_2.a,
            // so they must match its parameter order.
            U1_2.a(null, content, null, null, null, 0, 0L,
                    0L, null, T.f_2.b(-681169069,
                            new ReaderPageContent(this.textStyle, this.application, this.repository, this.kind, this.tocEntries,
                                    this.pageStates, this.scope, this.host, this.notes, this.textStyleHost, this.extra,
                                    this.pageCountState, this.density, this.currentPageState, this.loadedPages,
                                    this.colors, this.titleState, this.language, this.selectedTocItem, this.menu, 1),
                            composer), composer, 805306416, 509);
        } else {
            // Skipping keeps the previous output.
            composer.L();
        }
        return y2.z_2.a;
    }
}
