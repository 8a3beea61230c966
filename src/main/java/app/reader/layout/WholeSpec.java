/*
 * Measured item that keeps one height; equals and hashCode treat the float alike through
 * Float.compare and Float.hashCode, so equal objects share a hash and two NaN heights count as
 * equal.
 */
package app.reader.layout;

public final class WholeSpec implements MeasuredItem {
    public final float height;

    public WholeSpec(float height) {
        this.height = height;
    }

    @Override
    public final boolean equals(Object p1) {
        if (this == p1) {
            return true;
        }
        return p1 instanceof WholeSpec && Float.compare(height, ((WholeSpec) p1).height) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(height);
    }

    @Override
    public final String toString() {
        return "Whole(height=" + height + ")";
    }
}
