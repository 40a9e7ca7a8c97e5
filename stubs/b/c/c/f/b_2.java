/*
 * Stand-in for Firebase Realtime Database's DataSnapshot (obfuscated b.c.c.f.b): a child's key and
 * the value stored there.
 */
package b.c.c.f;

public class b_2 {
    private final String key;
    private final Object value;

    b_2(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String a() {
        return key;
    }

    public <T> T a(Class<T> valueType) {
        return valueType.cast(value);
    }
}
