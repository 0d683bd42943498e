// Stand-in for AndroidX's BiometricPrompt.PromptInfo: the prompt's text.
package unnamed;

public final class PromptInfo {
    public final String title;
    public final String subtitle;
    public final String description;
    public final String negativeText;

    /**
     * No empty-title check, unlike AndroidX's PromptInfo.Builder.build, which throws.
     */
    public PromptInfo(String title, String subtitle, String description, String negativeText) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.negativeText = negativeText;
    }
}
