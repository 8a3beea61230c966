package app.reader.layout;

/**
 * Slots for the go-to-page dialog buttons and title, keyed like the menu slots.
 */
public abstract class ReaderButtonSlots {
    public static final T.a_2 primarySlot;
    public static final T.a_2 secondarySlot;
    public static final T.a_2 tertiarySlot;

    static {
        primarySlot = new T.a_2(-1524084773, DialogButtonLabel.GO_BUTTON, false);
        secondarySlot = new T.a_2(456571628, DialogButtonLabel.CANCEL_BUTTON, false);
        tertiarySlot = new T.a_2(2087984967, ReaderMenuContent.goToPageTitle, false);
    }
}
