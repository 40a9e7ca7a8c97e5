/*
 * Stand-in for Firebase Realtime Database's DatabaseError (obfuscated b.c.c.f.c). The in-memory
 * store never fails, so none is ever made.
 */
package b.c.c.f;

public class c_2 {
    private c_2() {
    }
}
