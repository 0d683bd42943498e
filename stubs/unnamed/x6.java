// Stand-in for Kotlin's array functions (kotlin.collections), handed on to kotlin-stdlib.
package unnamed;

import kotlin.collections.ArraysKt;

public final class x6 {
    public static boolean l0(char[] chars, char c) {
        return ArraysKt.contains(chars, c);
    }
}
