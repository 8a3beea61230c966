/*
 * Content block holding a title page's lines; equality and hashing defer to the list, so two specs
 * are equal when their lines match in the same order, and a null list throws in either.
 */
package app.reader.layout;

import java.util.List;

public final class TitlePageSpec implements ContentBlock {
    public final List<String> lines;

    public TitlePageSpec(List<String> lines) {
        this.lines = lines;
    }

    @Override
    public final boolean equals(Object p1) {
        if (this == p1) {
            return true;
        }
        return p1 instanceof TitlePageSpec && lines.equals(((TitlePageSpec) p1).lines);
    }

    @Override
    public final int hashCode() {
        return lines.hashCode();
    }

    @Override
    public final String toString() {
        return "TitlePage(lines=" + lines + ")";
    }
}
