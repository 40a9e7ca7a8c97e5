/*
 * Stand-in for Firebase Realtime Database's ChildEventListener (obfuscated b.c.c.f.a):
 * c() = onChildAdded, a(b_2, String) = onChildChanged, b() = onChildMoved, a(b_2) = onChildRemoved,
 * a(c_2) = onCancelled.
 */
package b.c.c.f;

public interface a_2 {
    void a(b_2 snapshot, String previousChildName);

    void b(b_2 snapshot, String previousChildName);

    void c(b_2 snapshot, String previousChildName);

    void a(b_2 snapshot);

    void a(c_2 error);
}
