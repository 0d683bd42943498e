// Stand-in for the Kotlin compiler's string template helper: the three parts joined.
package unnamed;

public final class a80 {
    public static String g(String first, String second, String third) {
        return first + second + third;
    }
}
