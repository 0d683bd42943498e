// Stand-in for Kotlin's function type with no arguments (kotlin.jvm.functions.Function0).
package unnamed;

public interface dp {
    Object a();
}
