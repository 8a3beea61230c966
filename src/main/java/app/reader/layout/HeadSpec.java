/*
 * Holds a single height; equality and hashing go through Float.compare and Float.hashCode, so two
 * NaN heights compare equal while 0.0 and -0.0 do not.
 */
package app.reader.layout;

public final class HeadSpec {
    public final float height;

    public HeadSpec(float height) {
        this.height = height;
    }

    @Override
    public final boolean equals(Object p1) {
        if (this == p1) {
            return true;
        }
        return p1 instanceof HeadSpec && Float.compare(height, ((HeadSpec) p1).height) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(height);
    }

    @Override
    public final String toString() {
        return "Head(height=" + height + ")";
    }
}
