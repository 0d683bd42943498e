// Stand-in for AndroidX WebKit's WebViewCompat.addDocumentStartJavaScript: each script is kept with
// its WebView and origins, where it can be read back; the engine that would run it is not rebuilt.
package unnamed;

import android.webkit.WebView;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class mg0 {
    public static final Map<WebView, Map<String, Set<String>>> scripts = new WeakHashMap<>();

    public static void a(WebView webView, String script, Set<String> origins) {
        // The same script text overwrites its origins, unlike WebView, which adds each call.
        scripts.computeIfAbsent(webView, view -> new LinkedHashMap<>()).put(script, origins);
    }
}
