// Stand-in for Kotlin's trimIndent (kotlin.text), handed on to kotlin-stdlib.
package unnamed;

import kotlin.text.StringsKt;

public final class w80 {
    public static String Z(String text) {
        return StringsKt.trimIndent(text);
    }
}
