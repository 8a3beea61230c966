/*
 * A tap handler for one laid-out text block. It shifts the tap into the layout's coordinates and
 * rejects taps outside the laid-out area. It then scans the link annotations within two characters
 * of the tapped offset for a tag of the form fn:<number>. The first tag that parses is passed to
 * onFootnote.
 */
package app.reader.layout;

import java.util.Iterator;

public final class FootnoteLookup implements kotlin.jvm.functions.Function1 {
    /**
     * Only its left inset is used, as the horizontal shift.
     */
    public final PageInsets origin;
    /**
     * The top edge of the text in the tap's coordinates; it is subtracted from the tap's y.
     */
    public final float textTop;
    public final kotlin.jvm.functions.Function1 onFootnote;
    public final androidx.compose.ui.text.TextLayoutResult layout;

    public FootnoteLookup(PageInsets origin, float textTop, androidx.compose.ui.text.TextLayoutResult layout, kotlin.jvm.functions.Function1 onFootnote) {
        this.origin = origin;
        this.textTop = textTop;
        this.layout = layout;
        this.onFootnote = onFootnote;
    }

    @Override
    public final Object invoke(Object tap) {
        Integer number = null;

        // Converts to layout coordinates by subtracting the left inset and textTop from y.
        long tapPoint = androidx.compose.ui.geometry.OffsetKt.Offset(
                geometry.Offsets.x(((androidx.compose.ui.geometry.Offset) tap).getPackedValue()) - this.origin.left,
                geometry.Offsets.y(((androidx.compose.ui.geometry.Offset) tap).getPackedValue()) - this.textTop
        );

        // Bounds are the multi-paragraph's height and width; points exactly on an edge count as
        // inside. Example: with origin.left 16 and textTop 40, a tap at (10, 100) becomes (-6, 60)
        // and is rejected.
        if (geometry.Offsets.y(tapPoint) < 0.0F || geometry.Offsets.x(tapPoint) < 0.0F
                || geometry.Offsets.y(tapPoint) > this.layout.getMultiParagraph().getHeight()
                || geometry.Offsets.x(tapPoint) > this.layout.getMultiParagraph().getWidth()) {
            number = null;
        } else {
            int position = FootnoteHitKt.offsetAt(this.layout, tapPoint);
            androidx.compose.ui.text.AnnotatedString text = this.layout.getLayoutInput().getText();
            // The window runs from position-2 to position+2, clamped to the text. Example: a tap
            // at offset 1 in a 50-character text scans 0 to 3.
            int start = position - 2;
            if (start < 0) {
                start = 0;
            }

            int end = position + 2;
            if (end > text.length()) {
                end = text.length();
            }

            // Look for a "fn:<number>" link annotation near the tapped character
            Iterator annotations = text.getLinkAnnotations(start, end).iterator();

            while (annotations.hasNext()) {
                Object item = ((androidx.compose.ui.text.AnnotatedString.Range) annotations.next()).getItem();
                Object link = item instanceof androidx.compose.ui.text.LinkAnnotation.Clickable ? item : null;
                String tag;
                Integer parsed;
                // Non-clickable links, untagged links and tags whose remainder is not an integer
                // are skipped. removePrefix leaves a tag without the prefix unchanged, so a bare
                // numeric tag such as 7 also matches.
                if (link != null && (tag = ((androidx.compose.ui.text.LinkAnnotation.Clickable) link).getTag()) != null) {
                    parsed = kotlin.text.StringsKt.toIntOrNull(kotlin.text.StringsKt.removePrefix(tag, "fn:"));
                } else {
                    parsed = null;
                }

                if (parsed != null) {
                    number = parsed;
                    // The first matching annotation in iteration order wins.
                    break;
                }
            }
        }

        // onFootnote is not called when the tap was out of bounds or no tag matched.
        if (number != null) {
            this.onFootnote.invoke(number);
        }

        return kotlin.Unit.INSTANCE;
    }
}
