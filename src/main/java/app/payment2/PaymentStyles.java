package app.payment2;

/** Composable lambda singletons of the payment screens, each registered under its own compose key. */
public abstract class PaymentStyles {
    /**
     * Each field wraps one body singleton with a fixed integer key; the key, not the field name,
     * is what identifies the composable, so keys must stay distinct and unchanged for a given
     * body.
     */
    public static final runtime.ComposableLambdaHolder lambda1;
    public static final runtime.ComposableLambdaHolder lambda2;
    public static final runtime.ComposableLambdaHolder lambda3;
    public static final runtime.ComposableLambdaHolder lambda4;
    public static final runtime.ComposableLambdaHolder lambda5;
    public static final runtime.ComposableLambdaHolder lambda6;
    public static final runtime.ComposableLambdaHolder lambda7;
    public static final runtime.ComposableLambdaHolder lambda8;
    public static final runtime.ComposableLambdaHolder lambda9;
    public static final runtime.ComposableLambdaHolder lambda10;
    public static final runtime.ComposableLambdaHolder lambda11;
    public static final runtime.ComposableLambdaHolder lambda12;
    public static final runtime.ComposableLambdaHolder lambda13;
    public static final runtime.ComposableLambdaHolder lambda14;
    public static final runtime.ComposableLambdaHolder lambda15;
    public static final runtime.ComposableLambdaHolder lambda16;
    public static final runtime.ComposableLambdaHolder lambda17;
    public static final runtime.ComposableLambdaHolder lambda18;
    public static final runtime.ComposableLambdaHolder lambda19;
    public static final runtime.ComposableLambdaHolder lambda20;

    static {
        // Bodies come from two holders, screen and slot lambdas; each field takes exactly one
        // body, and the order of these pairs only matters in that every field is assigned once.
        ScreenLambdas lambda1Body = ScreenLambdas.lambda1Body;
        // The third argument is false for every entry here, so all twenty are built the same way
        // apart from key and body.
        lambda1 = new runtime.ComposableLambdaHolder(-2009511850, lambda1Body, false);
        ScreenLambdas lambda2Body = ScreenLambdas.lambda2Body;
        lambda2 = new runtime.ComposableLambdaHolder(-1767439197, lambda2Body, false);
        SlotLambdas lambda3Body = SlotLambdas.lambda3Body;
        lambda3 = new runtime.ComposableLambdaHolder(311820654, lambda3Body, false);
        SlotLambdas lambda4Body = SlotLambdas.lambda4Body;
        lambda4 = new runtime.ComposableLambdaHolder(179496909, lambda4Body, false);
        ScreenLambdas lambda5Body = ScreenLambdas.lambda5Body;
        lambda5 = new runtime.ComposableLambdaHolder(-181184060, lambda5Body, false);
        ScreenLambdas lambda6Body = ScreenLambdas.lambda6Body;
        lambda6 = new runtime.ComposableLambdaHolder(1888339281, lambda6Body, false);
        ScreenLambdas lambda7Body = ScreenLambdas.lambda7Body;
        lambda7 = new runtime.ComposableLambdaHolder(1995531364, lambda7Body, false);
        SlotLambdas lambda8Body = SlotLambdas.lambda8Body;
        lambda8 = new runtime.ComposableLambdaHolder(1325946901, lambda8Body, false);
        ScreenLambdas lambda9Body = ScreenLambdas.lambda9Body;
        lambda9 = new runtime.ComposableLambdaHolder(874175436, lambda9Body, false);
        SlotLambdas lambda10Body = SlotLambdas.lambda10Body;
        lambda10 = new runtime.ComposableLambdaHolder(-1586974248, lambda10Body, false);
        SlotLambdas lambda11Body = SlotLambdas.lambda11Body;
        lambda11 = new runtime.ComposableLambdaHolder(-1394043047, lambda11Body, false);
        ScreenLambdas lambda12Body = ScreenLambdas.lambda12Body;
        lambda12 = new runtime.ComposableLambdaHolder(309748802, lambda12Body, false);
        ScreenLambdas lambda13Body = ScreenLambdas.lambda13Body;
        lambda13 = new runtime.ComposableLambdaHolder(-358613989, lambda13Body, false);
        ScreenLambdas lambda14Body = ScreenLambdas.lambda14Body;
        lambda14 = new runtime.ComposableLambdaHolder(-429993208, lambda14Body, false);
        ScreenLambdas lambda15Body = ScreenLambdas.lambda15Body;
        lambda15 = new runtime.ComposableLambdaHolder(1802055602, lambda15Body, false);
        ScreenLambdas lambda16Body = ScreenLambdas.lambda16Body;
        lambda16 = new runtime.ComposableLambdaHolder(-237417099, lambda16Body, false);
        ScreenLambdas lambda17Body = ScreenLambdas.lambda17Body;
        lambda17 = new runtime.ComposableLambdaHolder(-1248164481, lambda17Body, false);
        ScreenLambdas lambda18Body = ScreenLambdas.lambda18Body;
        lambda18 = new runtime.ComposableLambdaHolder(365983456, lambda18Body, false);
        SlotLambdas lambda19Body = SlotLambdas.lambda19Body;
        lambda19 = new runtime.ComposableLambdaHolder(128546042, lambda19Body, false);
        ScreenLambdas lambda20Body = ScreenLambdas.lambda20Body;
        lambda20 = new runtime.ComposableLambdaHolder(-1998724958, lambda20Body, false);
    }
}
