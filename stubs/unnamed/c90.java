// Stand-in for Kotlin's string functions (kotlin.text), handed on to kotlin-stdlib.
package unnamed;

import kotlin.text.StringsKt;

public final class c90 {
    public static boolean a0(String text, String suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }

    public static boolean d0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String g0(String text, char trimmed) {
        return StringsKt.trim(text, trimmed);
    }

    public static String f0(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }
}
