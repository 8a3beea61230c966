/*
 * Holds two composable slots, created once at class load, that wrap the font-choice labels drawn
 * by ReaderMenuContent kinds 11 and 12.
 */
package app.reader.layout;

public abstract class FontSlots {
    public static final runtime.ComposableLambdaHolder garamondSlot;
    public static final runtime.ComposableLambdaHolder sansSerifSlot;

    static {
        garamondSlot = new runtime.ComposableLambdaHolder(1987040901, ReaderMenuContent.garamondFont, false);
        sansSerifSlot = new runtime.ComposableLambdaHolder(374667502, ReaderMenuContent.sansSerifFont, false);
    }
}
