// Stands in for DBFlow's Model interface (obfuscated b.e.a.a.g.h): what a ModelAdapter works on.
package b.e.a.a.g;

public interface h {
}
