/*
 * Open menu state tied to one packed offset; the constructor refuses an unspecified offset by
 * throwing IllegalStateException, so every instance holds a specified one.
 */
package ui.contextmenu;

import checks.Offset;
import offsets.OffsetUtils;

public final class OpenContextMenuState extends ContextMenuState {
    public final long offset;

    public OpenContextMenuState(long offset) {
        this.offset = offset;
        if (!Offset.isSpecified(offset)) {
            throw new IllegalStateException("ContextMenuState.Status should never be open with an unspecified offset. Use ContextMenuState.Status.Closed instead.".toString());
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof OpenContextMenuState)) {
            return false;
        }
        long j = ((OpenContextMenuState) other).offset;
        // Offsets are compared with OffsetUtils.equalsOffset rather than with ==.
        return OffsetUtils.equalsOffset(this.offset, j);
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the offset's high and low 32 bits together with XOR.
        return Long.hashCode(this.offset);
    }

    @Override
    public final String toString() {
        return "Open(offset=" + OffsetUtils.format(this.offset) + ')';
    }
}
