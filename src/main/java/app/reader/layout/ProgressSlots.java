package app.reader.layout;

public abstract class ProgressSlots {
    public static final T.a_2 progressSlot;

    static {
        // Wraps the larger close button label; the key must stay unique among the slots.
        progressSlot = new T.a_2(1748989387, DialogButtonLabel.CLOSE_BUTTON_LARGE, false);
    }
}
