// Stand-in for AndroidX WebKit's WebViewFeature.isFeatureSupported: the one feature that mg0
// provides.
package unnamed;

public final class pg0 {
    public static boolean a(String feature) {
        return "DOCUMENT_START_SCRIPT".equals(feature);
    }
}
