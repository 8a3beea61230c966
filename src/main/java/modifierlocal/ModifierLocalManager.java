/*
 * Keeps four N.d_2 containers, each created over a 16-slot array, for one owner, and queues work
 * on that owner's s0 queue. collectConsumers walks a node's subtree with an explicit stack and
 * gathers the nodes that read a key. scheduleInvalidation queues an H_2 task at most once while
 * dirty stays true.
 */
package modifierlocal;

import K1.v_2;

import X.n_2;

import java.util.HashSet;

import app.security.H_2;

import w0.D_2;
import w0.m_2;

import x0.s_2;

public final class ModifierLocalManager {
    /**
     * Once true, further scheduleInvalidation calls return without queuing anything.
     */
    public boolean dirty;
    public final s_2 owner;
    public final N.d_2 localsOne;
    public final N.d_2 localsTwo;
    public final N.d_2 invalidations;
    public final N.d_2 observers;

    public ModifierLocalManager(s_2 owner) {
        this.owner = owner;
        this.localsOne = new N.d_2(new w0.c_2[16]);
        this.localsTwo = new N.d_2(new h_2[16]);
        this.invalidations = new N.d_2(new D_2[16]);
        this.observers = new N.d_2(new h_2[16]);
    }

    // Collects the nodes below the given one that read the key, without descending past nodes that provide it again.
    public static void collectConsumers(n_2 node, h_2 key, HashSet set) {
        // Starts from node.d and requires its p flag to be set. The v_2.O call is followed by
        // throw null, so the method never continues when p is unset.
        n_2 root = node.d;
        if (!root.p) {
            v_2.O("visitSubtreeIf called on an unattached node");
            throw null;
        }
        // branches is used as a stack: items are taken from the end at index f - 1, which makes
        // the walk depth-first.
        N.d_2 branches = new N.d_2(new n_2[16]);
        n_2 child = root.i;
        // If the start has no i link, w0.f_2.b is called with root; otherwise only the i node is
        // pushed.
        if (child == null) {
            w0.f_2.b(branches, root);
        } else {
            branches.b(child);
        }
        outer: while (branches.m()) {
            n_2 branch = (n_2) branches.o(branches.f - 1);
            // Bit 32 of g_2 on a branch gates scanning its i chain, and bit 32 of f gates each
            // node in that chain.
            if ((branch.g_2 & 32) != 0) {
                for (n_2 current = branch; current != null; current = current.i) {
                    if ((current.f & 32) != 0) {
                        N.d_2 pending = null;
                        n_2 candidate = current;
                        while (candidate != null) {
                            if (candidate instanceof ModifierLocalNode) {
                                ModifierLocalNode localNode = (ModifierLocalNode) candidate;
                                if (localNode instanceof w0.c_2) {
                                    w0.c_2 compatNode = (w0.c_2) localNode;
                                    if (compatNode.q instanceof c_2) {
                                        // Only w0.c_2 nodes whose q is a c_2 are added, and only
                                        // when their s set contains the key.
                                        if (compatNode.s.contains(key)) {
                                            set.add(localNode);
                                        }
                                    }
                                }
                                // A node whose consumer answers z(key) true ends this branch.
                                // continue outer skips the rest of the chain and the w0.f_2.b call
                                // at the bottom, so nothing past a provider of the key is visited.
                                if (localNode.getConsumer().z(key)) {
                                    continue outer;
                                }
                            } else if ((candidate.f & 32) != 0 && (candidate instanceof m_2)) {
                                // For an m_2 node, its r delegate chain is scanned. With exactly
                                // one delegate having bit 32, the loop continues on that delegate
                                // directly. With two or more, the current candidate and every
                                // flagged delegate are stacked on pending, and the next candidate
                                // comes from w0.f_2.f(pending).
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
                }
            }
            // Every branch not cut off by a provider is passed to w0.f_2.b here before the next
            // pop.
            w0.f_2.b(branches, branch);
        }
    }

    public final void scheduleInvalidation() {
        // The dirty flag makes later calls no-ops, and the task is added only when queue.i(task)
        // is false. Example: two calls in a row add one task.
        if (!this.dirty) {
            this.dirty = true;
            H_2 task = new H_2(11, this);
            N.d_2 queue = owner.s0;
            if (!queue.i(task)) {
                queue.b(task);
            }
        }
    }
}
