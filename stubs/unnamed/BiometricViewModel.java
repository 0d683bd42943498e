// Stand-in for AndroidX's BiometricViewModel: where the sensor's result goes (the client's callback,
// run on its executor).
package unnamed;

import android.hardware.biometrics.BiometricPrompt;
import java.util.concurrent.Executor;

public final class BiometricViewModel {
    public Executor clientExecutor;
    public BiometricPrompt.AuthenticationCallback clientCallback;
}
