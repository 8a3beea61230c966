/*
 * Orders Pairs by their Integer first component via compareValues, which puts null first; second
 * components are ignored.
 */
package app.reader.layout;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class NumberComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues((Integer) ((Pair) first).getFirst(), (Integer) ((Pair) second).getFirst());
    }
}
