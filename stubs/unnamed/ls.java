// Stand-in for Kotlin's Intrinsics helpers and AndroidX biometric's authenticator check, merged by
// the shrinker; the Kotlin parts are handed on to kotlin-stdlib.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ls {
    public static void j0(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean d(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // 0x8000 is DEVICE_CREDENTIAL
    public static boolean G(int authenticators) {
        return (authenticators & 0x8000) != 0;
    }
}
