package app.reader.layout;

import material.TopAppBarColors;
import material.Material3;
import androidx.compose.material3.Typography;

import app.dialogs.ScreenContentLambda;

import com.cydator.reader.CydaTorApp;

import e0.u_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable body with two layouts chosen by constructor: kind 0 a menu wrapper, kind 1 a themed
 * screen.
 */
public final class ReaderContentLambda implements Function2 {

  public final androidx.compose.runtime.MutableState onNext;
  public final androidx.compose.runtime.MutableState onPrev;
  public final androidx.compose.material3.DrawerState menu;
  public final Object extra;
  public final Object host;
  public final int kind;
  public final androidx.compose.runtime.MutableState state;
  public final List items;
  public final kotlinx.coroutines.CoroutineScope provider;


  public ReaderContentLambda(
    Typography s,
    androidx.compose.runtime.MutableState m,
    List u,
    kotlinx.coroutines.CoroutineScope p,
    androidx.compose.material3.DrawerState i,
    androidx.compose.runtime.MutableState n,
    androidx.compose.runtime.MutableState x, androidx.compose.runtime.MutableState xe) {
    // The constructor fixes kind, which decides how host and extra are cast in invoke.
    kind = 1;
    host = s;
    this.state = m;
    items = u;
    provider = p;
    menu = i;
    onNext = n;
    onPrev = x;
    extra = xe;
  }


  public ReaderContentLambda(
    List u,
    CydaTorApp host,
    kotlinx.coroutines.CoroutineScope p,
    androidx.compose.material3.DrawerState i,
    Function0 s,
    androidx.compose.runtime.MutableState m,
    androidx.compose.runtime.MutableState n,
    androidx.compose.runtime.MutableState x) {
    kind = 0;
    items = u;
    this.host = host;
    provider = p;
    menu = i;
    extra = s;
    state = m;
    onNext = n;
    onPrev = x;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    Unit unit = Unit.INSTANCE;
    switch (kind) {
      default:
        {
          androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
          if ((((Number) p2).intValue() & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
          } else {
            List u = items;
            // Kind 0 stores a CydaTorApp in host and a Function0 in extra; other kinds would
            // fail these casts.
            CydaTorApp host = (CydaTorApp) this.host;
            kotlinx.coroutines.CoroutineScope p = provider;
            androidx.compose.runtime.MutableState n = onNext;
            androidx.compose.runtime.MutableState x = onPrev;
            androidx.compose.material3.DrawerState i = menu;
            Function0 s = (Function0) extra;
            androidx.compose.runtime.MutableState m = state;

            // 1572864 is the changed mask handed to the wrapper; the menu content is wrapped so it
            // is remembered per composer.
            Material3.modalDrawerSheet(
              0.0F,
              1572864,
              0L,
              0L,
              c,
              runtime.ComposableLambdaHolder.remember(-143979133, ReadingSettingsKt.menuContent(u, host, p, i, s, m, n, x), c),
              null,
              null,
              null);
          }
          return unit;
        }

      case 1:
        {
          androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
          if ((((Number) p2).intValue() & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
          } else {
            // Kind 1 stores a Typography host and a MutableState in extra.
            float spacingsm = Material3.topAppBarExpandedHeight;
            // Unspecified: the bar takes the colours of the reading theme the screen is drawn in.
            long mainData = 16L;
            long accent = 16L;
            long back = u_2.g;
            TopAppBarColors colors = Material3.topAppBarColors((androidx.compose.material3.ColorScheme) c.consume(material.Material3.localColorScheme));

            // 16L marks an unspecified colour: take the default one instead
            if (mainData == 16L) {
              mainData = colors.a;
            }

            if (back == 16L) {
              back = colors.b;
            }

            // Each slot falls back separately to the theme colour when the accent is unspecified.
            long sec = accent != 16L ? accent : colors.c;
            long tert = accent != 16L ? accent : colors.d;
            long quatrn = accent == 16L ? colors.e : accent;

            // Five colours, main and background first, passed to the scaffold below.
            TopAppBarColors _clrs = new TopAppBarColors(mainData, back, sec, tert, quatrn);

            List items = this.items;
            Typography active = (Typography) host;
            androidx.compose.runtime.MutableState mstate = state;

            // Each content lambda has its own fixed key so recompositions reuse the same
            // remembered instance.
            runtime.ComposableLambdaHolder titleBlock =
              runtime.ComposableLambdaHolder.remember(
                1005212930,
                ReaderTopBarKt.chapterTitle(active, mstate, items),
                c);

            kotlinx.coroutines.CoroutineScope provider = this.provider;
            androidx.compose.material3.DrawerState menu = this.menu;

            runtime.ComposableLambdaHolder floway =
              runtime.ComposableLambdaHolder.remember(
                605706500,
                ReaderTopBarKt.readerNavigationIcon(provider, menu),
                c);

            androidx.compose.runtime.MutableState onPrev = this.onPrev;
            androidx.compose.runtime.MutableState onNext = this.onNext;
            androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) extra;

            runtime.ComposableLambdaHolder flowfloway =
              runtime.ComposableLambdaHolder.remember(
                478799533,
                ReaderTopBarKt.readerActions(onNext, onPrev, state),
                c);
            // 3462 and 178 are the changed and default masks for this call.
            material.Material3.topAppBar(titleBlock, null, floway, flowfloway, 0.0F, null, _clrs, c, 3462, 178);
          }
          return unit;
        }
    }

  }
}
