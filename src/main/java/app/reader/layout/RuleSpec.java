/*
 * Content block that carries only a height; equality uses Float.compare, so NaN matches NaN and
 * 0.0 differs from -0.0, and the hash is Float.hashCode of the same value, keeping the two
 * consistent.
 */
package app.reader.layout;

public final class RuleSpec implements ContentBlock {
    public final float height;

    public RuleSpec(float height) {
        this.height = height;
    }

    @Override
    public final boolean equals(Object p1) {
        if (this == p1) {
            return true;
        }
        return p1 instanceof RuleSpec && Float.compare(height, ((RuleSpec) p1).height) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(height);
    }

    @Override
    public final String toString() {
        return "Rule(height=" + height + ")";
    }
}
