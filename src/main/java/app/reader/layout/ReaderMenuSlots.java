package app.reader.layout;

/**
 * Remembered composable slots that wrap the shared menu contents. The integer keys identify each
 * slot, so changing or reusing one can break recomposition matching.
 */
public abstract class ReaderMenuSlots {
    public static final T.a_2 contentsMenuSlot;
    public static final T.a_2 downloadSlot;
    public static final T.a_2 goToPageIconSlot;
    public static final T.a_2 goToPageLabelSlot;
    public static final T.a_2 goToPageTextSlot;
    public static final T.a_2 nextPageSlot;
    public static final T.a_2 previousPageSlot;
    public static final T.a_2 settingsIconSlot;
    public static final T.a_2 settingsSlot;
    public static final T.a_2 textSizeSlot;
    public static final T.a_2 toolbarSlot;

    static {
        ReaderMenuContent readerMenuContent = ReaderMenuContent.contentsMenu;
        contentsMenuSlot = new T.a_2(1542906145, readerMenuContent, false);
        goToPageTextSlot = new T.a_2(-1399312592, ReaderMenuContent.goToPageText, false);
        textSizeSlot = new T.a_2(277371737, ReaderMenuContent.textSizeIcon, false);
        // The toolbar slot renders the close button label rather than a menu item.
        toolbarSlot = new T.a_2(610920751, DialogButtonLabel.CLOSE_BUTTON, false);
        previousPageSlot = new T.a_2(327794580, ReaderMenuContent.previousPageIcon, false);
        nextPageSlot = new T.a_2(-1700277365, ReaderMenuContent.nextPageIcon, false);
        goToPageLabelSlot = new T.a_2(1731732496, ReaderMenuContent.goToPageLabel, false);
        goToPageIconSlot = new T.a_2(1829211788, ReaderMenuContent.goToPageIcon, false);
        downloadSlot = new T.a_2(350240501, ReaderMenuContent.downloadIcon, false);
        settingsSlot = new T.a_2(1025894104, ReaderMenuContent.settingsText, false);
        settingsIconSlot = new T.a_2(214213204, ReaderMenuContent.settingsIcon, false);
    }
}
