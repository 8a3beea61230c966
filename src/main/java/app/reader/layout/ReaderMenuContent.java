/*
 * Draws the reader's small menu pieces, vector icons and short text labels, as composable lambdas
 * that take a Composer and a boxed changed-flags int. Thirteen shared instances differ only in
 * kind, and invoke switches on kind to decide what to draw; the slot-holder classes wrap these
 * instances in ComposableLambdaHolder objects so the UI can place them. Path-built icons are made
 * on first draw and stored in fields of icons.CachedIcons, so later draws reuse the same
 * ImageVector. Every branch returns Unit after drawing or skipping.
 */
package app.reader.layout;

import java.util.ArrayList;

/**
 * Implements Function2 so an instance can serve as the content given to ComposableLambdaHolder;
 * both arguments arrive untyped and are cast at the top of invoke without any check.
 */
public final class ReaderMenuContent implements kotlin.jvm.functions.Function2 {
    /**
     * The constructor only stores kind, so these constants differ in nothing else; kind 12, like
     * any other value outside 0 to 11, reaches invoke's default branch and draws the sans-serif
     * label.
     */
    public static final ReaderMenuContent contentsMenu = new ReaderMenuContent(0);
    public static final ReaderMenuContent settingsText = new ReaderMenuContent(1);
    public static final ReaderMenuContent settingsIcon = new ReaderMenuContent(2);
    /**
     * Kind 3 draws an icon, not text: the go-to-page image with "Go to page" as its content
     * description; kind 8 draws the same image with no description.
     */
    public static final ReaderMenuContent goToPageText = new ReaderMenuContent(3);
    public static final ReaderMenuContent textSizeIcon = new ReaderMenuContent(4);
    public static final ReaderMenuContent previousPageIcon = new ReaderMenuContent(5);
    public static final ReaderMenuContent nextPageIcon = new ReaderMenuContent(6);
    public static final ReaderMenuContent goToPageLabel = new ReaderMenuContent(7);
    public static final ReaderMenuContent goToPageIcon = new ReaderMenuContent(8);
    public static final ReaderMenuContent downloadIcon = new ReaderMenuContent(9);
    /**
     * Kind 10 shows the same "Go to page" text as kind 7; ReaderButtonSlots wraps this instance
     * and ReaderMenuSlots wraps kind 7.
     */
    public static final ReaderMenuContent goToPageTitle = new ReaderMenuContent(10);
    /**
     * Kinds 11 and 12 label the two font choices and are wrapped by FontSlots.
     */
    public static final ReaderMenuContent garamondFont = new ReaderMenuContent(11);
    public static final ReaderMenuContent sansSerifFont = new ReaderMenuContent(12);
    public final int kind;

    public ReaderMenuContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Shared by the icon branches; it ends up holding either the cached vector or the one just
        // built.
        androidx.compose.ui.graphics.vector.ImageVector icon;
        switch (this.kind) {
            case 0:
                // In the changed flags, the low two bits equal to 2 mean the inputs are unchanged; only
                // then, and if the composer allows skipping, is the body skipped via skipToGroupEnd().
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // The cache field is checked first and only a null entry triggers the build
                    // below, so the path commands run on the first draw and later draws, from any
                    // kind-0 instance, reuse the stored vector.
                    icon = icons.CachedIcons.menu;
                    if (icon == null) {
                        // Every path coordinate below falls within 0 to 24, matching the 24 values
                        // given here; the false in eighth position is the argument the two arrow
                        // icons set to true.
                        vector.ImageVectorBuilder builder = new vector.ImageVectorBuilder("Filled.Menu", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = vector.VectorDefaults.defaultFillType;
                        // Fills the path with solid black.
                        graphics.PackedSolidColor brush = new graphics.PackedSolidColor(graphics.Colors.black);
                        androidx.compose.ui.graphics.vector.PathBuilder pathBuilder = new androidx.compose.ui.graphics.vector.PathBuilder();
                        // Three bars, each 18 wide and 2 tall, one subpath each: from (3, 18) go
                        // right 18, up 2, back to x 3 and down 2, closing the bottom bar over y 16
                        // to 18; the second repeats this over y 11 to 13, and the third covers y 6
                        // to 8 but is traced the other way round, starting with its vertical edge.
                        pathBuilder.moveTo(3.0f, 18.0f);
                        pathBuilder.horizontalLineToRelative(18.0f);
                        pathBuilder.verticalLineToRelative(-2.0f);
                        pathBuilder.lineTo(3.0f, 16.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(3.0f, 13.0f);
                        pathBuilder.horizontalLineToRelative(18.0f);
                        pathBuilder.verticalLineToRelative(-2.0f);
                        pathBuilder.lineTo(3.0f, 11.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(3.0f, 6.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.horizontalLineToRelative(18.0f);
                        pathBuilder.lineTo(21.0f, 6.0f);
                        pathBuilder.lineTo(3.0f, 6.0f);
                        pathBuilder.close();
                        // All three bars go into a single path with one brush; build() then yields
                        // the ImageVector cached on the next line.
                        vector.ImageVectorBuilder.addPath(builder, pathBuilder.getNodes(), brush);
                        icon = builder.build();
                        // Written before drawing, so even this first draw leaves the vector for
                        // the next one; each icon kind has its own cache field.
                        icons.CachedIcons.menu = icon;
                    }
                    // Kinds 0, 3, 4, 5 and 6 pass a content description string and kinds 2, 8 and
                    // 9 pass null; the trailing constants are the same in every icon call.
                    material.Material3.icon(icon, "Contents and menu", null, 0L, composer, 48, 12);
                } else {
                    // The composer keeps what this group produced last time, so the icon stays on
                    // screen without the cache lookup or the draw call.
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // Plain label with default styling; kinds 1, 7 and 10 make the same call apart
                    // from the string, while kinds 11 and 12 also pass a font family in the
                    // seventh argument and a different final constant.
                    material.Material3.text("Settings", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // Same lazy build-and-cache pattern as kind 0, using its own field for the
                    // gear.
                    icon = icons.CachedIcons.settings;
                    if (icon == null) {
                        vector.ImageVectorBuilder builder2 = new vector.ImageVectorBuilder("Filled.Settings", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = vector.VectorDefaults.defaultFillType;
                        graphics.PackedSolidColor brush2 = new graphics.PackedSolidColor(graphics.Colors.black);
                        androidx.compose.ui.graphics.vector.PathBuilder pathBuilder2 = new androidx.compose.ui.graphics.vector.PathBuilder();
                        // Outer gear outline: starting at (19.14, 12.94) on the right, it
                        // alternates curves and straight segments around the teeth and comes back
                        // to that same point before close.
                        pathBuilder2.moveTo(19.14f, 12.94f);
                        pathBuilder2.curveToRelative(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f);
                        pathBuilder2.curveToRelative(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f);
                        pathBuilder2.lineToRelative(2.03f, -1.58f);
                        pathBuilder2.curveToRelative(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f);
                        pathBuilder2.lineToRelative(-1.92f, -3.32f);
                        pathBuilder2.curveToRelative(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f);
                        pathBuilder2.lineToRelative(-2.39f, 0.96f);
                        pathBuilder2.curveToRelative(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f);
                        pathBuilder2.lineTo(14.4f, 2.81f);
                        pathBuilder2.curveToRelative(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f);
                        pathBuilder2.horizontalLineToRelative(-3.84f);
                        pathBuilder2.curveToRelative(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f);
                        pathBuilder2.lineTo(9.25f, 5.35f);
                        pathBuilder2.curveTo(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f);
                        pathBuilder2.lineTo(5.24f, 5.33f);
                        pathBuilder2.curveToRelative(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f);
                        pathBuilder2.lineTo(2.74f, 8.87f);
                        pathBuilder2.curveTo(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f);
                        pathBuilder2.lineToRelative(2.03f, 1.58f);
                        pathBuilder2.curveTo(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f);
                        // From here some nodes are appended straight to this node list instead of
                        // through builder methods, between the builder calls before and after
                        // them; this same list object is what addPath receives at the end.
                        java.util.List nodes2 = pathBuilder2.getNodes();
                        // A reflective curve takes its first control point as the mirror of the
                        // previous curve's second one, so it continues that curve smoothly and
                        // only the second control point and the end are given.
                        nodes2.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeReflectiveCurveTo(0.02f, 0.64f, 0.07f, 0.94f));
                        pathBuilder2.lineToRelative(-2.03f, 1.58f);
                        pathBuilder2.curveToRelative(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f);
                        pathBuilder2.lineToRelative(1.92f, 3.32f);
                        pathBuilder2.curveToRelative(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f);
                        pathBuilder2.lineToRelative(2.39f, -0.96f);
                        pathBuilder2.curveToRelative(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f);
                        pathBuilder2.lineToRelative(0.36f, 2.54f);
                        pathBuilder2.curveToRelative(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f);
                        pathBuilder2.horizontalLineToRelative(3.84f);
                        pathBuilder2.curveToRelative(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f);
                        pathBuilder2.lineToRelative(0.36f, -2.54f);
                        pathBuilder2.curveToRelative(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f);
                        pathBuilder2.lineToRelative(2.39f, 0.96f);
                        pathBuilder2.curveToRelative(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f);
                        pathBuilder2.lineToRelative(1.92f, -3.32f);
                        pathBuilder2.curveToRelative(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f);
                        pathBuilder2.lineTo(19.14f, 12.94f);
                        pathBuilder2.close();
                        // Second subpath: a circle of radius 3.6 around (12, 12), traced as four
                        // curves from the bottom point (12, 15.6) through (8.4, 12), (12, 8.4) and
                        // (15.6, 12) and back.
                        pathBuilder2.moveTo(12.0f, 15.6f);
                        pathBuilder2.curveToRelative(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f);
                        nodes2.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeReflectiveCurveTo(1.62f, -3.6f, 3.6f, -3.6f));
                        nodes2.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeReflectiveCurveTo(3.6f, 1.62f, 3.6f, 3.6f));
                        // The last of the four curves is absolute, ending exactly on the start
                        // point (12, 15.6).
                        nodes2.add(new androidx.compose.ui.graphics.vector.PathNode.ReflectiveCurveTo(13.98f, 15.6f, 12.0f, 15.6f));
                        pathBuilder2.close();
                        // Both subpaths go into one path with one brush.
                        vector.ImageVectorBuilder.addPath(builder2, nodes2, brush2);
                        icon = builder2.build();
                        icons.CachedIcons.settings = icon;
                    }
                    // The gear is drawn without a content description.
                    material.Material3.icon(icon, null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // This image comes from image.Images on each draw rather than from a
                    // CachedIcons field, and no vector is built in this class for it.
                    material.Material3.icon(image.Images.goToPageIcon(), "Go to page", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    icon = icons.CachedIcons.formatSize;
                    if (icon == null) {
                        vector.ImageVectorBuilder builder3 = new vector.ImageVectorBuilder("Filled.FormatSize", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = vector.VectorDefaults.defaultFillType;
                        graphics.PackedSolidColor brush3 = new graphics.PackedSolidColor(graphics.Colors.black);
                        androidx.compose.ui.graphics.vector.PathBuilder pathBuilder3 = new androidx.compose.ui.graphics.vector.PathBuilder();
                        // Large T: a bar from x 9 to 22 over y 4 to 7 and a stem from x 14 to 17
                        // down to y 19, traced as one outline from (9, 4) and closed back there.
                        pathBuilder3.moveTo(9.0f, 4.0f);
                        pathBuilder3.verticalLineToRelative(3.0f);
                        pathBuilder3.horizontalLineToRelative(5.0f);
                        pathBuilder3.verticalLineToRelative(12.0f);
                        pathBuilder3.horizontalLineToRelative(3.0f);
                        pathBuilder3.lineTo(17.0f, 7.0f);
                        pathBuilder3.horizontalLineToRelative(5.0f);
                        pathBuilder3.lineTo(22.0f, 4.0f);
                        pathBuilder3.lineTo(9.0f, 4.0f);
                        pathBuilder3.close();
                        // Small T: a bar from x 3 to 12 over y 9 to 12 with a stem from x 6 to 9
                        // down to y 19, starting at (3, 12) on the bar's lower edge.
                        pathBuilder3.moveTo(3.0f, 12.0f);
                        pathBuilder3.horizontalLineToRelative(3.0f);
                        pathBuilder3.verticalLineToRelative(7.0f);
                        pathBuilder3.horizontalLineToRelative(3.0f);
                        pathBuilder3.verticalLineToRelative(-7.0f);
                        pathBuilder3.horizontalLineToRelative(3.0f);
                        pathBuilder3.lineTo(12.0f, 9.0f);
                        pathBuilder3.lineTo(3.0f, 9.0f);
                        pathBuilder3.verticalLineToRelative(3.0f);
                        pathBuilder3.close();
                        vector.ImageVectorBuilder.addPath(builder3, pathBuilder3.getNodes(), brush3);
                        icon = builder3.build();
                        icons.CachedIcons.formatSize = icon;
                    }
                    material.Material3.icon(icon, "Text size and colour", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    icon = icons.CachedIcons.keyboardArrowLeft;
                    if (icon == null) {
                        // Both arrow icons pass true where the other icons pass false, in line
                        // with their AutoMirrored names, and build their node lists by hand
                        // instead of with PathBuilder.
                        vector.ImageVectorBuilder builder4 = new vector.ImageVectorBuilder("AutoMirrored.Filled.KeyboardArrowLeft", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        int fillType = vector.VectorDefaults.defaultFillType;
                        graphics.PackedSolidColor brush4 = new graphics.PackedSolidColor(graphics.Colors.black);
                        // The capacity of 32 only pre-sizes the list; it ends with eight nodes.
                        ArrayList arrayList = new ArrayList(32);
                        // Left-pointing chevron: from (15.41, 16.59) to the inner corner (10.83,
                        // 12), relative 4.58, -4.59 to (15.41, 7.41), on to (14, 6), relative -6,
                        // 6 to the tip (8, 12), relative 6, 6 to (14, 18), and relative 1.41,
                        // -1.41 back to the start.
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.MoveTo(15.41f, 16.59f));
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.LineTo(10.83f, 12.0f));
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(4.58f, -4.59f));
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.LineTo(14.0f, 6.0f));
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(-6.0f, 6.0f));
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(6.0f, 6.0f));
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(1.41f, -1.41f));
                        arrayList.add(androidx.compose.ui.graphics.vector.PathNode.Close.INSTANCE);
                        vector.ImageVectorBuilder.addPath(builder4, arrayList, brush4);
                        icon = builder4.build();
                        icons.CachedIcons.keyboardArrowLeft = icon;
                    }
                    material.Material3.icon(icon, "Previous page", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 6:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    icon = icons.CachedIcons.keyboardArrowRight;
                    if (icon == null) {
                        vector.ImageVectorBuilder builder5 = new vector.ImageVectorBuilder("AutoMirrored.Filled.KeyboardArrowRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        int fillType = vector.VectorDefaults.defaultFillType;
                        graphics.PackedSolidColor brush5 = new graphics.PackedSolidColor(graphics.Colors.black);
                        ArrayList arrayList2 = new ArrayList(32);
                        // Mirror of the left arrow: from (8.59, 16.59) through (13.17, 12), (8.59,
                        // 7.41) and (10, 6), then relative steps to the tip (16, 12), to (10, 18)
                        // and back to the start.
                        arrayList2.add(new androidx.compose.ui.graphics.vector.PathNode.MoveTo(8.59f, 16.59f));
                        arrayList2.add(new androidx.compose.ui.graphics.vector.PathNode.LineTo(13.17f, 12.0f));
                        arrayList2.add(new androidx.compose.ui.graphics.vector.PathNode.LineTo(8.59f, 7.41f));
                        arrayList2.add(new androidx.compose.ui.graphics.vector.PathNode.LineTo(10.0f, 6.0f));
                        arrayList2.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(6.0f, 6.0f));
                        arrayList2.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(-6.0f, 6.0f));
                        arrayList2.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(-1.41f, -1.41f));
                        arrayList2.add(androidx.compose.ui.graphics.vector.PathNode.Close.INSTANCE);
                        vector.ImageVectorBuilder.addPath(builder5, arrayList2, brush5);
                        icon = builder5.build();
                        icons.CachedIcons.keyboardArrowRight = icon;
                    }
                    material.Material3.icon(icon, "Next page", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 7:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    material.Material3.text("Go to page", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 8:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // Same image as kind 3 but with a null content description.
                    material.Material3.icon(image.Images.goToPageIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 9:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    icon = icons.CachedIcons.cloudDownload;
                    if (icon == null) {
                        vector.ImageVectorBuilder builder6 = new vector.ImageVectorBuilder("Filled.CloudDownload", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = vector.VectorDefaults.defaultFillType;
                        graphics.PackedSolidColor brush6 = new graphics.PackedSolidColor(graphics.Colors.black);
                        androidx.compose.ui.graphics.vector.PathBuilder pathBuilder4 = new androidx.compose.ui.graphics.vector.PathBuilder();
                        // Cloud outline: starts at (19.35, 10.04), curves over the top through
                        // (12, 4) and (5.35, 8.04) to the far left (0, 14), down to (6, 20),
                        // straight right 13 to (19, 20), then curves up through (24, 15) back to
                        // the start.
                        pathBuilder4.moveTo(19.35f, 10.04f);
                        pathBuilder4.curveTo(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f);
                        pathBuilder4.curveTo(9.11f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f);
                        pathBuilder4.curveTo(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f);
                        pathBuilder4.curveToRelative(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f);
                        pathBuilder4.horizontalLineToRelative(13.0f);
                        pathBuilder4.curveToRelative(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f);
                        pathBuilder4.curveToRelative(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f);
                        pathBuilder4.close();
                        // Download arrow: from (17, 13) down-left to the tip (12, 18) and up-left
                        // to (7, 13), right to (10, 13), up to y 9, across to (14, 9), down to
                        // (14, 13) and right back to (17, 13).
                        pathBuilder4.moveTo(17.0f, 13.0f);
                        pathBuilder4.lineToRelative(-5.0f, 5.0f);
                        pathBuilder4.lineToRelative(-5.0f, -5.0f);
                        pathBuilder4.horizontalLineToRelative(3.0f);
                        java.util.List nodes4 = pathBuilder4.getNodes();
                        // The absolute vertical move to y 9 is added straight to the node list,
                        // between the builder calls around it; the same list is what addPath
                        // receives.
                        nodes4.add(new androidx.compose.ui.graphics.vector.PathNode.VerticalTo(9.0f));
                        pathBuilder4.horizontalLineToRelative(4.0f);
                        pathBuilder4.verticalLineToRelative(4.0f);
                        pathBuilder4.horizontalLineToRelative(3.0f);
                        pathBuilder4.close();
                        vector.ImageVectorBuilder.addPath(builder6, nodes4, brush6);
                        icon = builder6.build();
                        icons.CachedIcons.cloudDownload = icon;
                    }
                    material.Material3.icon(icon, null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 10:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    material.Material3.text("Go to page", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 11:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // Each font label is drawn in the family it names, passed as the seventh
                    // argument: GaramondHolder.fontFamily here, the platform sans-serif family in
                    // the default branch.
                    material.Material3.text("EB Garamond", null, 0L, 0L, null, null, app.render.GaramondHolder.fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1572870, 0, 131006);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            // Kind 12 lands here.
            default:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    material.Material3.text("Sans-serif", null, 0L, 0L, null, null, androidx.compose.ui.text.font.FontFamily.Companion.getSansSerif(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131006);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
