package unnamed;

import android.hardware.biometrics.BiometricPrompt;

import id.sch.maitreyawira_tpi.sims.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The prompt's outcome: success or an error ends the prompt and reaches onResult as (success, code,
 * message). A single failed try leaves the prompt up.
 */
public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    private final MainActivity activity;
    private final Function3<Boolean, Integer, String, Unit> onResult;

    public BiometricAuthCallback(MainActivity activity, Function3<Boolean, Integer, String, Unit> onResult) {
        this.activity = activity;
        this.onResult = onResult;
    }

    /**
     * authInProgress is cleared before onResult runs, so the flag is already off when the result
     * is handled.
     */
    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        activity.authInProgress = false;
        // Success carries code 0 and a null message.
        onResult.invoke(Boolean.TRUE, 0, null);
    }

    /**
     * A prompt cancelled by the user also ends here, as an error code.
     */
    @Override
    public void onAuthenticationError(int code, CharSequence message) {
        activity.authInProgress = false;
        onResult.invoke(Boolean.FALSE, code, message == null ? null : message.toString());
    }
}
