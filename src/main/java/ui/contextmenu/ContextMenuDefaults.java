/*
 * Fixed sizes, colors, shape and text values for a context menu, each assigned once in the static
 * initializer when the class is first loaded; the class is abstract and only exposes these
 * constants.
 */
package ui.contextmenu;

import graphics.Color;
import style.Shape;
import style.Shapes;
import units.PageAnchor;

public abstract class ContextMenuDefaults {
    public static final float DividerHeight;
    public static final Color MenuColor;
    public static final int MenuElevationCount;
    public static final float IconSpacing;
    public static final float ItemHeight;
    public static final float MenuMaxHeight;
    public static final Shape MenuShape;
    public static final long MenuScrimAlpha;
    public static final float ItemSpacing;
    public static final long TextOffsetSp;
    public static final float MenuWidth;
    public static final float ItemPaddingHorizontal;
    public static final long TextOffset;
    public static final float ItemPaddingVertical;

    static {
        MenuWidth = 112;
        MenuMaxHeight = 280.0f;
        ItemHeight = 48.0f;
        DividerHeight = 3.0f;
        ItemSpacing = 4.0f;
        MenuShape = Shapes.Small;
        MenuElevationCount = 5;
        ItemPaddingHorizontal = 12.0f;
        ItemPaddingVertical = 8.0f;
        IconSpacing = 24.0f;
        // The two text values pass 14 and 20 through PageAnchor.toSp and are stored as longs,
        // unlike the plain float sizes.
        TextOffset = PageAnchor.toSp(14);
        MenuColor = Color.Default;
        TextOffsetSp = PageAnchor.toSp(20);
        MenuScrimAlpha = PageAnchor.copy(0.1f, 4294967296L);
    }
}
