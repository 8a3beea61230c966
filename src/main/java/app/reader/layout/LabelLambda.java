/*
 * Composes the captured string with Material3.text, or skips its whole group when the incoming
 * change bits and the composer allow it. kind 0 and every other kind run the same code.
 */
package app.reader.layout;

import material.Material3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelLambda implements Function2 {
    public final String text;
    public final int kind;

    public LabelLambda(String t, int k) {
        this.kind = k;
        this.text = t;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                {
                    androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
                    // Nothing changed and the composer may skip: leave the group untouched
                    if ((((Number) p2).intValue() & 3) == 2 && c.getSkipping()) {
                        c.skipToGroupEnd();
                    } else {
                        // Only the text and composer are supplied; every other argument is null,
                        // zero or false, and the trailing integers are passed as they stand.
                        Material3.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0,
                                0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1;
                    // The test looks at the low two bits: with skipping on, an incoming 2 or 6
                    // skips, while 3 or 7 composes the text.
                    if ((((Number) p2).intValue() & 3) == 2 && c.getSkipping()) {
                        c.skipToGroupEnd();
                    } else {
                        Material3.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0,
                                0, 131070);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
