/*
 * Iterates the u_2 entries in graph.m by position and can remove the entry last returned. index
 * holds that entry's position, starting at -1. nextCalled allows one remove after each next.
 */
package viewstate;

import java.util.Iterator;
import java.util.NoSuchElementException;

import k.H_2;

public final class ChildIterator implements Iterator, M2.a_2 {
    public final w_2 graph;
    public int index;
    public boolean nextCalled;

    public ChildIterator(w_2 graph) {
        this.graph = graph;
        this.index = -1;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // The size is read from m.e() on every call, so it reflects any change made through
        // remove.
        return this.index + 1 < this.graph.m.e();
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.nextCalled = true;
        H_2 children = this.graph.m;
        int next = this.index + 1;
        this.index = next;
        return (u_2) children.f(next);
    }

    @Override // java.util.Iterator
    public final void remove() {
        if (!this.nextCalled) {
            throw new IllegalStateException("You must call next() before you can remove an element");
        }
        H_2 children = this.graph.m;
        ((u_2) children.f(this.index)).e = null;
        int position = this.index;
        Object[] values = children.f;
        Object current = values[position];
        Object deleted = k.m_2.c;
        if (current != deleted) {
            // Writes k.m_2.c into the slot instead of shifting the entries, and sets d on the
            // container. A slot already holding that value is left as is.
            values[position] = deleted;
            children.d = true;
        }
        // Stepping index back by one makes the next call of next ask for the same position again.
        this.index--;
        this.nextCalled = false;
    }
}
