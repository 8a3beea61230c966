package app.reader.layout;

/**
 * Font choice labels, each drawn in its own typeface.
 */
public abstract class FontSlots {
    public static final T.a_2 garamondSlot;
    public static final T.a_2 sansSerifSlot;

    static {
        garamondSlot = new T.a_2(1987040901, ReaderMenuContent.garamondFont, false);
        sansSerifSlot = new T.a_2(374667502, ReaderMenuContent.sansSerifFont, false);
    }
}
