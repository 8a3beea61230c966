/*
 * Creates three composable slots once at class load, wrapping two DialogButtonLabel contents and
 * ReaderMenuContent kind 10; ToolbarWidgetContent shows secondarySlot in its kind-0 button and
 * primarySlot in its kind-1 button.
 */
package app.reader.layout;

public abstract class ReaderButtonSlots {
    public static final runtime.ComposableLambdaHolder primarySlot;
    public static final runtime.ComposableLambdaHolder secondarySlot;
    public static final runtime.ComposableLambdaHolder tertiarySlot;

    static {
        primarySlot = new runtime.ComposableLambdaHolder(-1524084773, DialogButtonLabel.GO_BUTTON, false);
        secondarySlot = new runtime.ComposableLambdaHolder(456571628, DialogButtonLabel.CANCEL_BUTTON, false);
        tertiarySlot = new runtime.ComposableLambdaHolder(2087984967, ReaderMenuContent.goToPageTitle, false);
    }
}
