/*
 * Stand-in for Firebase Realtime Database's FirebaseDatabase (obfuscated b.c.c.f.g): one in-memory
 * tree for the process, in place of the cloud database. c() = goOnline and b() = goOffline: the
 * tree is local, so it is always reachable and there is no connection to open or close.
 */
package b.c.c.f;

public class g {
    private static g instance;
    private final e_2 root = new e_2(null, null);

    public static g d() {
        if (instance == null) {
            instance = new g();
        }
        return instance;
    }

    public e_2 a() {
        return root;
    }

    public void c() {
    }

    public void b() {
    }
}
