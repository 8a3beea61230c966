package app.reader.layout;

/**
 * Height of a block and the index it applies to.
 */
public interface BlockSpec {
    /**
     * Returns the height of the block.
     */
    float getHeight();

    /**
     * Returns the block this spec is associated with.
     */
    int getBlock();
}
