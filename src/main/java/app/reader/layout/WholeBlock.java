/*
 * A BlockSpec value pairing a block number with its height. Equality, hashing and the text form
 * use both fields.
 */
package app.reader.layout;

public final class WholeBlock implements BlockSpec {
    public final int block;
    public final float height;

    public WholeBlock(float height, int block) {
        this.block = block;
        this.height = height;
    }

    @Override
    public final float getHeight() {
        return this.height;
    }

    @Override
    public final int getBlock() {
        return this.block;
    }

    @Override
    public final boolean equals(Object that) {
        if (this != that) {
            if (!(that instanceof WholeBlock)) {
                return false;
            } else {
                WholeBlock other = (WholeBlock) that;
                if (this.block != other.block) {
                    return false;
                } else return Float.compare(this.height, other.height) == 0;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the block and then the height with the multiplier 31, so equal instances hash
        // alike.
        int result = Integer.hashCode(this.block);
        result = result * 31 + Float.hashCode(this.height);
        return result;
    }

    @Override
    public final String toString() {
        return "Whole(block=" + this.block + ", height=" + this.height + ")";
    }
}
