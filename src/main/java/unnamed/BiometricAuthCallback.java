package unnamed;

import android.hardware.biometrics.BiometricPrompt;

import id.sch.maitreyawira_tpi.sims.MainActivity;

/**
 * The prompt's outcome: success or an error ends the prompt and reaches onResult as (success, code,
 * message). A single failed try leaves the prompt up.
 */
public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    private final MainActivity activity;
    private final tp onResult;

    public BiometricAuthCallback(MainActivity activity, tp onResult) {
        this.activity = activity;
        this.onResult = onResult;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        activity.authInProgress = false;
        onResult.a(Boolean.TRUE, 0, null);
    }

    @Override
    public void onAuthenticationError(int code, CharSequence message) {
        activity.authInProgress = false;
        onResult.a(Boolean.FALSE, code, message == null ? null : message.toString());
    }
}
