// Stand-in for AndroidX's API 26 helper: turns on Safe Browsing.
package unnamed;

import android.webkit.WebSettings;

public final class u {
    public static void t(WebSettings settings) {
        settings.setSafeBrowsingEnabled(true);
    }
}
