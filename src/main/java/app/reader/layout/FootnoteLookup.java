package app.reader.layout;

import java.util.Iterator;

public final class FootnoteLookup implements kotlin.jvm.functions.Function1 {
    public final PageInsets origin;
    public final float tapSlop;
    public final kotlin.jvm.functions.Function1 onFootnote;
    public final androidx.compose.ui.text.TextLayoutResult layout;

    public FootnoteLookup(PageInsets origin, float tapSlop, androidx.compose.ui.text.TextLayoutResult layout, kotlin.jvm.functions.Function1 onFootnote) {
        this.origin = origin;
        this.tapSlop = tapSlop;
        this.layout = layout;
        this.onFootnote = onFootnote;
    }

    @Override
    public final Object invoke(Object tap) {
        Integer offset = null;

        // Converts to layout coordinates by subtracting the left inset and tapSlop from y.
        long tapPoint = N2.a_2.e(
                d0.c_2.e(((androidx.compose.ui.geometry.Offset) tap).getPackedValue()) - this.origin.left,
                d0.c_2.f(((androidx.compose.ui.geometry.Offset) tap).getPackedValue()) - this.tapSlop
        );

        if (d0.c_2.f(tapPoint) < 0.0F || d0.c_2.e(tapPoint) < 0.0F
                || d0.c_2.f(tapPoint) > this.layout.getMultiParagraph().getHeight()
                || d0.c_2.e(tapPoint) > this.layout.getMultiParagraph().getWidth()) {
            offset = null;
        } else {
            int position = FootnoteHitKt.offsetAt(this.layout, tapPoint);
            androidx.compose.ui.text.AnnotatedString text = this.layout.getLayoutInput().getText();
            // The window is ±2 characters clamped to the text; tapping at 1 in 10 chars scans
            // 0..3.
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
                Object anno = ((androidx.compose.ui.text.AnnotatedString.Range) annotations.next()).getItem();
                Object link = anno instanceof androidx.compose.ui.text.LinkAnnotation.Clickable ? anno : null;
                String linkCommand;
                Integer begin;
                if (link != null && (linkCommand = ((androidx.compose.ui.text.LinkAnnotation.Clickable) link).getTag()) != null) {
                    // Takes the part after "fn:" and keeps it only if it parses as an integer; the
                    // first match wins.
                    begin = kotlin.text.StringsKt.toIntOrNull(kotlin.text.StringsKt.removePrefix(linkCommand, "fn:"));
                } else {
                    begin = null;
                }

                if (begin != null) {
                    offset = begin;
                    break;
                }
            }
        }

        if (offset != null) {
            this.onFootnote.invoke(offset);
        }

        return kotlin.Unit.INSTANCE;
    }
}
