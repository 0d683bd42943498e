// Stand-in for AndroidX's FragmentManager: it keeps the biometric prompt that shows.
package unnamed;

public final class FragmentManager {
    public PromptInfo prompt;
}
