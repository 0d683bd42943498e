// Stand-in for AndroidX's BiometricManager: the answer comes from the framework's BiometricManager.
package unnamed;

import android.content.Context;

public final class BiometricManager {
    private final DefaultInjector injector;

    public BiometricManager(DefaultInjector injector) {
        this.injector = injector;
    }

    // 255 is BIOMETRIC_WEAK; 0 means it can authenticate.
    public int canAuthenticate() {
        // Needs API 30, unlike AndroidX's manager.
        return injector.context.getSystemService(android.hardware.biometrics.BiometricManager.class).canAuthenticate(255);
    }

    // The context that the manager asks.
    public static final class DefaultInjector {
        final Context context;

        public DefaultInjector(Context context) {
            this.context = context;
        }
    }
}
