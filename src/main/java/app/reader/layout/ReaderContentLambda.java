package app.reader.layout;

import I.O2_2;
import I.P2_2;
import I.Q2_2;
import I.r1_2;

import app.account.AuthScreen;
import app.dialogs.ScreenContentLambda;
import app.payment.PaymentAction;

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

  public final L.c0_2 onNext;
  public final L.c0_2 onPrev;
  public final I.l0_2 menu;
  public final Object extra;
  public final Object host;
  public final int kind;
  public final L.c0_2 state;
  public final List items;
  public final b3.e_2 provider;


  public ReaderContentLambda(
    Q2_2 s,
    L.c0_2 m,
    List u,
    b3.e_2 p,
    I.l0_2 i,
    L.c0_2 n,
    L.c0_2 x, L.c0_2 xe) {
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
    b3.e_2 p,
    I.l0_2 i,
    Function0 s,
    L.c0_2 m,
    L.c0_2 n,
    L.c0_2 x) {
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
          L.p_2 c = (L.p_2) p1;
          if ((((Number) p2).intValue() & 3) == 2 && c.x()) {
            c.L();
          } else {
            List u = items;
            // Kind 0 stores a CydaTorApp in host and a Function0 in extra; other kinds would
            // fail these casts.
            CydaTorApp host = (CydaTorApp) this.host;
            b3.e_2 p = provider;
            L.c0_2 n = onNext;
            L.c0_2 x = onPrev;
            I.l0_2 i = menu;
            Function0 s = (Function0) extra;
            L.c0_2 m = state;

            // 1572864 is the changed mask handed to the wrapper; the menu content is wrapped so it
            // is remembered per composer.
            r1_2.b(
              0.0F,
              1572864,
              0L,
              0L,
              c,
              T.f_2.b(-143979133, new MenuContentLambda(u, host, p, i, s, m, n, x), c),
              null,
              null,
              null);
          }
          return unit;
        }

      case 1:
        {
          L.p_2 c = (L.p_2) p1;
          if ((((Number) p2).intValue() & 3) == 2 && c.x()) {
            c.L();
          } else {
            // Kind 1 stores a Q2_2 host and an L.c0_2 in extra.
            float spacingsm = P2_2.a;
            long mainData = x2.a_2.a;
            long accent = x2.a_2.e;
            long back = u_2.g;
            O2_2 colors = P2_2.a((I.O_2) c.k(I.Q_2.a));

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
            O2_2 _clrs = new O2_2(mainData, back, sec, tert, quatrn);

            List items = this.items;
            Q2_2 active = (Q2_2) host;
            L.c0_2 mstate = state;

            // Each content lambda has its own fixed key so recompositions reuse the same
            // remembered instance.
            T.a_2 titleBlock =
              T.f_2.b(
                1005212930,
                new ScreenContentLambda(active, mstate, items),
                c);

            b3.e_2 provider = this.provider;
            I.l0_2 menu = this.menu;

            T.a_2 floway =
              T.f_2.b(
                605706500,
                new PaymentAction(provider, 1, menu),
                c);

            L.c0_2 onPrev = this.onPrev;
            L.c0_2 onNext = this.onNext;
            L.c0_2 state = (L.c0_2) extra;

            T.a_2 flowfloway =
              T.f_2.b(
                478799533,
                new AuthScreen(onNext, onPrev, state),
                c);
            // 3462 and 178 are the changed and default masks for this call.
            I.t_2.b(titleBlock, null, floway, flowfloway, 0.0F, null, _clrs, c, 3462, 178);
          }
          return unit;
        }
    }

  }
}
