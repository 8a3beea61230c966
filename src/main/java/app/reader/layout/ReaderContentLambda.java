/*
 * Fills one of two screen slots for the reader, selected by which constructor ran. The drawer form
 * wraps a contents menu, built from the contents entries, app, scope, drawer state, account
 * action, position and two states, in a modal drawer sheet. The top-bar form resolves a
 * five-colour set against the current colour scheme and lays out a top app bar with a chapter
 * title, a navigation icon and actions. Both forms skip their group when the change bits and the
 * composer allow it.
 */
package app.reader.layout;

import material.TopAppBarColors;
import material.Material3;
import androidx.compose.material3.Typography;


import com.cydator.reader.CydaTorApp;

import graphics.Colors;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable body with two layouts chosen by constructor: kind 0 the drawer sheet with the contents
 * menu (downloadOrSettings holds the download progress, settingsOrManifest the settings flag), kind 1
 * the top app bar (downloadOrSettings holds the settings flag, settingsOrManifest the manifest).
 */
public final class ReaderContentLambda implements Function2 {

  public final androidx.compose.runtime.MutableState downloadOrSettings;
  public final androidx.compose.runtime.MutableState settingsOrManifest;
  public final androidx.compose.material3.DrawerState drawerState;
  /**
   * extra and host are typed Object because the two forms store different things in them; invoke
   * casts each back in the branch for its kind.
   */
  public final Object extra;
  public final Object host;
  public final int kind;
  public final androidx.compose.runtime.MutableState position;
  public final List tocEntries;
  public final kotlinx.coroutines.CoroutineScope scope;


  /**
   * Top-bar form, kind 1: showSettings lands in downloadOrSettings and manifest in
   * settingsOrManifest, the crosswise slots case 1 reads them back from, and the typography is
   * kept in host.
   */
  public ReaderContentLambda(
    Typography typography,
    androidx.compose.runtime.MutableState position,
    List tocEntries,
    kotlinx.coroutines.CoroutineScope scope,
    androidx.compose.material3.DrawerState drawerState,
    androidx.compose.runtime.MutableState showSettings,
    androidx.compose.runtime.MutableState manifest, androidx.compose.runtime.MutableState showGoToPage) {
    kind = 1;
    host = typography;
    this.position = position;
    this.tocEntries = tocEntries;
    this.scope = scope;
    this.drawerState = drawerState;
    downloadOrSettings = showSettings;
    settingsOrManifest = manifest;
    extra = showGoToPage;
  }


  /**
   * Drawer form, kind 0; its parameters are in the same order invoke later passes them to
   * menuContent.
   */
  public ReaderContentLambda(
    List tocEntries,
    CydaTorApp host,
    kotlinx.coroutines.CoroutineScope scope,
    androidx.compose.material3.DrawerState drawerState,
    Function0 onAccount,
    androidx.compose.runtime.MutableState position,
    androidx.compose.runtime.MutableState download,
    androidx.compose.runtime.MutableState showSettings) {
    kind = 0;
    this.tocEntries = tocEntries;
    this.host = host;
    this.scope = scope;
    this.drawerState = drawerState;
    extra = onAccount;
    this.position = position;
    downloadOrSettings = download;
    settingsOrManifest = showSettings;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // kind is final and only ever 0 or 1, so default runs for the drawer and case 1 for the top
    // bar.
    switch (kind) {
      default:
        {
          androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
          if ((((Number) p2).intValue() & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
          } else {
            List tocEntries = this.tocEntries;
            // Kind 0 stores a CydaTorApp in host and a Function0 in extra; other kinds would
            // fail these casts.
            CydaTorApp host = (CydaTorApp) this.host;
            kotlinx.coroutines.CoroutineScope scope = this.scope;
            androidx.compose.runtime.MutableState download = downloadOrSettings;
            androidx.compose.runtime.MutableState showSettings = settingsOrManifest;
            androidx.compose.material3.DrawerState drawerState = this.drawerState;
            Function0 onAccount = (Function0) extra;
            androidx.compose.runtime.MutableState position = this.position;

            // The menu content built from the eight captured values is remembered against the
            // composer and handed to the sheet; the other arguments are passed as they stand.
            Material3.modalDrawerSheet(
              0.0F,
              1572864,
              0L,
              0L,
              c,
              runtime.ComposableLambdaHolder.remember(-143979133, ReadingSettingsKt.menuContent(tocEntries, host, scope, drawerState, onAccount, position, download, showSettings), c),
              null,
              null,
              null);
          }
          return Unit.INSTANCE;
        }

      case 1:
        {
          androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
          if ((((Number) p2).intValue() & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
          } else {
            // Kind 1 stores a Typography in host and a MutableState in extra.
            // Unspecified: the bar takes the colours of the reading theme the screen is drawn in.
            long containerColor = 16L;
            long contentColor = 16L;
            // Unlike the two values above, this one starts from Colors.unspecified and is replaced
            // at the check below only when that equals 16L.
            long scrolledContainerColor = Colors.unspecified;
            TopAppBarColors colors = Material3.topAppBarColors((androidx.compose.material3.ColorScheme) c.consume(material.Material3.localColorScheme));

            // 16L marks an unspecified colour: take the default one instead
            if (containerColor == 16L) {
              // containerColor was just set to 16L, so this branch always runs and the container
              // colour always comes from the theme set.
              containerColor = colors.a;
            }

            if (scrolledContainerColor == 16L) {
              scrolledContainerColor = colors.b;
            }

            // Each slot falls back separately to the theme colour when the content colour is unspecified.
            long navigationIconColor = contentColor != 16L ? contentColor : colors.c;
            long titleColor = contentColor != 16L ? contentColor : colors.d;
            // Same fallback as the two lines above, with the test written the other way round.
            long actionIconColor = contentColor == 16L ? colors.e : contentColor;

            // Five colours, container and scrolled container first, passed to the top app bar below.
            TopAppBarColors barColors = new TopAppBarColors(containerColor, scrolledContainerColor, navigationIconColor, titleColor, actionIconColor);

            List tocEntries = this.tocEntries;
            Typography typography = (Typography) host;
            androidx.compose.runtime.MutableState position = this.position;

            runtime.ComposableLambdaHolder title =
              runtime.ComposableLambdaHolder.remember(
                1005212930,
                ReaderTopBarKt.chapterTitle(typography, position, tocEntries),
                c);

            kotlinx.coroutines.CoroutineScope scope = this.scope;
            androidx.compose.material3.DrawerState drawerState = this.drawerState;

            runtime.ComposableLambdaHolder navigationIcon =
              runtime.ComposableLambdaHolder.remember(
                605706500,
                ReaderTopBarKt.readerNavigationIcon(scope, drawerState),
                c);

            // Read crosswise from the fields, matching how the top-bar constructor stored them;
            // swapping these two names would hand the actions the wrong states.
            androidx.compose.runtime.MutableState manifest = this.settingsOrManifest;
            androidx.compose.runtime.MutableState showSettings = this.downloadOrSettings;
            androidx.compose.runtime.MutableState showGoToPage = (androidx.compose.runtime.MutableState) extra;

            runtime.ComposableLambdaHolder actions =
              runtime.ComposableLambdaHolder.remember(
                478799533,
                ReaderTopBarKt.readerActions(showSettings, manifest, showGoToPage),
                c);
            // The three remembered lambdas and barColors go to the bar; the null and 0 arguments
            // and the trailing integers are passed as they stand.
            material.Material3.topAppBar(title, null, navigationIcon, actions, 0.0F, null, barColors, c, 3462, 178);
          }
          return Unit.INSTANCE;
        }
    }

  }
}
