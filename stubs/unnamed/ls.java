// Stand-in for Kotlin's Intrinsics.throwUninitializedPropertyAccessException, handed on to
// kotlin-stdlib.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ls {
    public static void j0(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
