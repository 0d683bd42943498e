// Stand-in for AndroidX's BiometricViewModel: where the sensor's result goes (callback e, run on d).
package unnamed;

import android.hardware.biometrics.BiometricPrompt;
import java.util.concurrent.Executor;

public final class ja {
    public Executor d;
    public BiometricPrompt.AuthenticationCallback e;
}
