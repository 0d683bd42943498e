// Stand-in for Kotlin's function type with three arguments (kotlin.jvm.functions.Function3).
package unnamed;

public interface tp {
    Object a(Object first, Object second, Object third);
}
