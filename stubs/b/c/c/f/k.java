/*
 * Stand-in for Firebase Realtime Database's Query (obfuscated b.c.c.f.k): the children of a node,
 * ordered by key; a(int) = limitToLast, a(a_2) = addChildEventListener (first told of the children
 * already there, then of each change), b(a_2) = removeEventListener.
 */
package b.c.c.f;

public class k {
    final e_2 node;
    final int limit;

    k(e_2 node, int limit) {
        this.node = node != null ? node : (e_2) this;
        this.limit = limit;
    }

    public k a(int limit) {
        return new k(node, limit);
    }

    public a_2 a(a_2 listener) {
        node.listeners.put(listener, limit);
        String previous = null;
        for (String key : node.window(limit)) {
            listener.c(node.snapshot(key), previous);
            previous = key;
        }
        return listener;
    }

    public void b(a_2 listener) {
        node.listeners.remove(listener);
    }
}
