/*
 * Wraps DialogButtonLabel.CLOSE_BUTTON_LARGE in a single composable slot created once at class
 * load.
 */
package app.reader.layout;

public abstract class ProgressSlots {
    public static final runtime.ComposableLambdaHolder progressSlot;

    static {
        progressSlot = new runtime.ComposableLambdaHolder(1748989387, DialogButtonLabel.CLOSE_BUTTON_LARGE, false);
    }
}
