// Stand-in for AndroidX's BiometricManager (built on da) and ViewModelProvider (built on the
// activity), merged by the shrinker. The answer comes from the framework's BiometricManager.
package unnamed;

import android.hardware.biometrics.BiometricManager;

public final class i6 {
    private final Object owner;

    public i6(da injector) {
        owner = injector;
    }

    public i6(FragmentActivity activity) {
        owner = activity;
    }

    // 255 is BIOMETRIC_WEAK; 0 means it can authenticate.
    public int i() {
        return ((da) owner).a.getSystemService(BiometricManager.class).canAuthenticate(255);
    }

    public Object p(Class<?> type) {
        return ((FragmentActivity) owner).viewModels.computeIfAbsent(type, key -> {
            try {
                return key.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + key, e);
            }
        });
    }
}
