package app.reader.layout;

import app.list.ListKt;

import java.util.Comparator;

import kotlin.Pair;

/**
 * Orders pairs by their first element, which must be a non-null Integer.
 */
public final class NumberComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Casts throw if either pair's first value is not an Integer.
        return ListKt.compareInts((Integer) ((Pair) first).getFirst(), (Integer) ((Pair) second).getFirst());
    }
}
