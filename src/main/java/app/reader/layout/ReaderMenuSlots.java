/*
 * Builds eleven composable slots once, when the class is first loaded, each wrapping one shared
 * content instance under its own fixed key: ten wrap ReaderMenuContent kinds and one wraps
 * DialogButtonLabel.CLOSE_BUTTON. Because the fields are static and final, every place that uses a
 * slot gets the same holder object.
 */
package app.reader.layout;

public abstract class ReaderMenuSlots {
    public static final runtime.ComposableLambdaHolder contentsMenuSlot;
    public static final runtime.ComposableLambdaHolder downloadSlot;
    public static final runtime.ComposableLambdaHolder goToPageIconSlot;
    public static final runtime.ComposableLambdaHolder goToPageLabelSlot;
    public static final runtime.ComposableLambdaHolder goToPageTextSlot;
    public static final runtime.ComposableLambdaHolder nextPageSlot;
    public static final runtime.ComposableLambdaHolder previousPageSlot;
    public static final runtime.ComposableLambdaHolder settingsIconSlot;
    public static final runtime.ComposableLambdaHolder settingsSlot;
    public static final runtime.ComposableLambdaHolder textSizeSlot;
    public static final runtime.ComposableLambdaHolder toolbarSlot;

    static {
        ReaderMenuContent readerMenuContent = ReaderMenuContent.contentsMenu;
        // The boolean passed is false for every slot in this class, as in the other slot classes.
        contentsMenuSlot = new runtime.ComposableLambdaHolder(1542906145, readerMenuContent, false);
        goToPageTextSlot = new runtime.ComposableLambdaHolder(-1399312592, ReaderMenuContent.goToPageText, false);
        textSizeSlot = new runtime.ComposableLambdaHolder(277371737, ReaderMenuContent.textSizeIcon, false);
        // Unlike its neighbours, toolbarSlot wraps DialogButtonLabel content rather than a
        // ReaderMenuContent kind.
        toolbarSlot = new runtime.ComposableLambdaHolder(610920751, DialogButtonLabel.CLOSE_BUTTON, false);
        // ToolbarWidgetContent kind 2 puts this left-arrow slot inside its icon button.
        previousPageSlot = new runtime.ComposableLambdaHolder(327794580, ReaderMenuContent.previousPageIcon, false);
        nextPageSlot = new runtime.ComposableLambdaHolder(-1700277365, ReaderMenuContent.nextPageIcon, false);
        goToPageLabelSlot = new runtime.ComposableLambdaHolder(1731732496, ReaderMenuContent.goToPageLabel, false);
        goToPageIconSlot = new runtime.ComposableLambdaHolder(1829211788, ReaderMenuContent.goToPageIcon, false);
        downloadSlot = new runtime.ComposableLambdaHolder(350240501, ReaderMenuContent.downloadIcon, false);
        // settingsSlot holds kind 1, the "Settings" text, which ToolbarWidgetContent passes as its
        // top bar's first argument; settingsIconSlot holds the kind 2 gear.
        settingsSlot = new runtime.ComposableLambdaHolder(1025894104, ReaderMenuContent.settingsText, false);
        settingsIconSlot = new runtime.ComposableLambdaHolder(214213204, ReaderMenuContent.settingsIcon, false);
    }
}
