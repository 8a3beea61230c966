/*
 * Mutable record of a key, its measure block, reader state, two flags and a ReaderBlocks value,
 * with no behavior.
 */
package app.core;

import composition.ReaderBlocks;
import composition.ReaderState;
import kotlin.jvm.functions.Function2;

public final class LookaheadCacheEntry {
    public Object key;
    public Function2 measureBlock;
    public ReaderState state;
    public boolean isValid;
    public boolean isDirty;
    public ReaderBlocks placeable;
}
