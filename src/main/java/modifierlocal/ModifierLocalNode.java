/*
 * Gives a node a default consumer, EmptyLocalNode.EMPTY, and a lookup i. The lookup reads a key
 * from the nearest ancestor whose consumer answers z(key) true. When no ancestor provides the key,
 * i invokes the key's a function for a default.
 */
package modifierlocal;

import K1.v_2;

import L.t_2;

import X.n_2;

import w0.D_2;
import w0.l_2;
import w0.m_2;
import w0.o0_2;

public interface ModifierLocalNode extends g, l_2 {
    // Walks up the ancestors for a node providing the key; falls back to the key's default value.
    @Override
    default Object i(h_2 key) {
        N.d_2 pending;
        n_2 self = ((n_2) this).d;
        boolean attached = self.p;
        if (!attached) {
            v_2.N("ModifierLocal accessed from an unattached node");
            throw null;
        }
        if (!attached) {
            throw new IllegalStateException("visitAncestors called on an unattached node");
        }
        // The walk starts at self.h, so the node's own consumer is never asked for the key.
        n_2 ancestor = self.h;
        D_2 layoutNode = w0.f_2.t(this);
        // The outer loop climbs layout nodes through s(). For each one whose head y.f has bit 32
        // in g_2, the inner loop follows h links from the current ancestor.
        while (layoutNode != null) {
            n_2 head = (n_2) layoutNode.y.f;
            if ((head.g_2 & 32) != 0) {
                while (ancestor != null) {
                    if ((ancestor.f & 32) != 0) {
                        n_2 candidate = ancestor;
                        pending = null;
                        while (candidate != null) {
                            if (candidate instanceof ModifierLocalNode) {
                                ModifierLocalNode provider = (ModifierLocalNode) candidate;
                                // The first node in walking order whose consumer answers true
                                // wins, and its E(key) is returned at once.
                                if (provider.getConsumer().z(key)) {
                                    return provider.getConsumer().E(key);
                                }
                            } else if ((candidate.f & 32) != 0 && (candidate instanceof m_2)) {
                                // Delegates are expanded as in
                                // ModifierLocalManager.collectConsumers: a single flagged delegate
                                // is followed directly, and several are stacked on pending.
                                n_2 delegate = ((m_2) candidate).r;
                                int count = 0;
                                while (delegate != null) {
                                    if ((delegate.f & 32) != 0) {
                                        count++;
                                        if (count == 1) {
                                            candidate = delegate;
                                        } else {
                                            if (pending == null) {
                                                pending = new N.d_2(new n_2[16]);
                                            }
                                            if (candidate != null) {
                                                pending.b(candidate);
                                                candidate = null;
                                            }
                                            pending.b(delegate);
                                        }
                                    }
                                    delegate = delegate.i;
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            candidate = w0.f_2.f(pending);
                        }
                    }
                    ancestor = ancestor.h;
                }
            }
            layoutNode = layoutNode.s();
            // The walk resumes from e of the next layout node's y chain. When s() returns null,
            // the loop ends.
            t_2 chain = layoutNode != null ? layoutNode.y : null;
            ancestor = chain != null ? (o0_2) chain.e : null;
        }
        // Reached only when no ancestor provides the key. key.a is cast to Function0 and invoked
        // on every such lookup.
        return ((kotlin.jvm.functions.Function0) key.a).invoke();
    }

    default a.a_2 getConsumer() {
        // Nodes that do not override this answer false for every key, so they never stop an
        // ancestor walk.
        return EmptyLocalNode.EMPTY;
    }
}
