// Stand-in for AndroidX's BiometricPrompt. The sensor and its system dialog are a device and are
// not rebuilt: the prompt is kept by the fragment manager while it shows, and the sensor's result
// comes through the activity's BiometricViewModel.
package unnamed;

public final class BiometricPrompt {
    public FragmentManager clientFragmentManager;

    public void authenticate(PromptInfo info) {
        clientFragmentManager.prompt = info;
    }
}
