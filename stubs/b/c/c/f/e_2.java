/*
 * Stand-in for Firebase Realtime Database's DatabaseReference (obfuscated b.c.c.f.e): a node of the
 * in-memory tree. a(String) = child, e() = push (a new child whose key sorts after all earlier
 * ones), a(Object) = setValue: stores the value and tells the listeners on the parent node, within
 * their limitToLast window (a child pushed out of the window is reported removed).
 */
package b.c.c.f;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class e_2 extends k {
    private static long lastPushTime;

    private final e_2 parent;
    private final String key;
    private final Map<String, e_2> children = new TreeMap<>();
    final Map<a_2, Integer> listeners = new LinkedHashMap<>();
    private Object value;

    e_2(e_2 parent, String key) {
        super(null, Integer.MAX_VALUE);
        this.parent = parent;
        this.key = key;
    }

    public e_2 a(String childKey) {
        e_2 child = children.get(childKey);
        if (child == null) {
            child = new e_2(this, childKey);
            children.put(childKey, child);
        }
        return child;
    }

    public e_2 e() {
        lastPushTime = Math.max(System.currentTimeMillis(), lastPushTime + 1);
        return a(String.format("-%015d", lastPushTime));
    }

    public void a(Object newValue) {
        if (parent == null) {
            value = newValue;
            return;
        }
        List<List<String>> before = new ArrayList<>();
        for (int limit : parent.listeners.values()) {
            before.add(parent.window(limit));
        }
        value = newValue;
        int i = 0;
        for (Map.Entry<a_2, Integer> entry : new ArrayList<>(parent.listeners.entrySet())) {
            List<String> old = before.get(i++);
            List<String> now = parent.window(entry.getValue());
            for (String gone : old) {
                if (!now.contains(gone)) {
                    entry.getKey().a(parent.snapshot(gone));
                }
            }
            int index = now.indexOf(key);
            if (index < 0) {
                continue;
            }
            String previous = index > 0 ? now.get(index - 1) : null;
            if (old.contains(key)) {
                entry.getKey().a(parent.snapshot(key), previous);
            } else {
                entry.getKey().c(parent.snapshot(key), previous);
            }
        }
    }

    // The keys of the last `limit` children that hold a value.
    List<String> window(int limit) {
        List<String> keys = new ArrayList<>();
        for (e_2 child : children.values()) {
            if (child.value != null) {
                keys.add(child.key);
            }
        }
        return keys.subList(Math.max(0, keys.size() - limit), keys.size());
    }

    b_2 snapshot(String childKey) {
        return new b_2(childKey, children.get(childKey).value);
    }
}
