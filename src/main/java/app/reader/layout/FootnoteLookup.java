package app.reader.layout;

import java.util.Iterator;

public final class FootnoteLookup implements L2.c_2 {
    public final PageInsets origin;
    public final float tapSlop;
    public final L2.c_2 onFootnote;
    public final F0.G layout;

    public FootnoteLookup(PageInsets origin, float tapSlop, F0.G layout, L2.c_2 onFootnote) {
        this.origin = origin;
        this.tapSlop = tapSlop;
        this.layout = layout;
        this.onFootnote = onFootnote;
    }

    @Override
    public final Object g(Object tap) {
        Integer offset = null;

        // Converts to layout coordinates by subtracting the left inset and tapSlop from y.
        long tapPoint = N2.a_2.e(
                d0.c_2.e(((d0.c_2) tap).a) - this.origin.left,
                d0.c_2.f(((d0.c_2) tap).a) - this.tapSlop
        );

        if (d0.c_2.f(tapPoint) < 0.0F
                || d0.c_2.f(tapPoint) > (float) (int) (4294967295L & this.layout.c)) {
            offset = null;
        } else {
            int position = this.layout.b.e(tapPoint);
            F0.f_2 text = this.layout.a.a;
            // The window is ±2 characters clamped to the text; tapping at 1 in 10 chars scans
            // 0..3.
            int start = position - 2;
            if (start < 0) {
                start = 0;
            }

            int end = position + 2;
            if (end > text.a.length()) {
                end = text.a.length();
            }

            // Look for a "fn:<number>" link annotation near the tapped character
            Iterator annotations = text.a(start, end).iterator();

            while (annotations.hasNext()) {
                Object anno = ((F0.d_2) annotations.next()).a;
                Object link = anno instanceof F0.k_2 ? anno : null;
                String linkCommand;
                Integer begin;
                if (link != null && (linkCommand = ((F0.k_2) link).a) != null) {
                    // Takes the part after "fn:" and keeps it only if it parses as an integer; the
                    // first match wins.
                    begin = T2.q_2.f0(T2.j_2.x0(linkCommand, "fn:"));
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
            this.onFootnote.g(offset);
        }

        return y2.z_2.a;
    }
}
