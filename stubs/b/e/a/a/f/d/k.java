// Stands in for DBFlow's NameAlias (obfuscated b.e.a.a.f.d.k): a piece of SQL used as it is.
package b.e.a.a.f.d;

public class k {
    private final String name;

    public k(String name) {
        this.name = name;
    }

    public String e() {
        return name;
    }
}
