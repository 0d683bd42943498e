/*
 * Asserts nothing: it fails only if a step throws, and a person reads its output. The launch
 * intent names the package and class explicitly and adds FLAG_ACTIVITY_NEW_TASK. The page
 * callbacks are made for the URL the start itself loaded.
 */
package id.sch.maitreyawira_tpi.sims;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start on its host, Robolectric: launches MainActivity as the phone's launcher does
 * (with -Dlink=... in the launch intent when given), plays the web engine's part for the page it
 * loads, lets the splash's three seconds pass and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("id.sch.maitreyawira_tpi.sims", MainActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An empty or absent property leaves the intent without a link extra.
        String link = System.getProperty("link", "");
        if (!link.isEmpty()) {
            launch.putExtra("link", link);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        WebView webView = activity.binding.webView;
        ShadowWebView engine = shadowOf(webView);
        WebViewClient client = engine.getWebViewClient();
        // Whatever URL the start loaded, so the callbacks below describe that load.
        String url = webView.getUrl();
        client.onPageStarted(webView, url, null);
        client.onPageFinished(webView, url);
        // Advances three seconds of looper time and runs the splash timers due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Robolectric keeps registered bridges in a private field. Copying them into a TreeMap
        // sorts the names, so the printed list has a stable order.
        Map<String, Object> bridges = new TreeMap<>(ReflectionHelpers.<Map<String, Object>>getField(engine, "javascriptInterfaces"));
        System.out.println("splash:  " + shown(activity.binding.splashContainer));
        System.out.println("page:    " + shown(activity.binding.swipeRefresh));
        System.out.println("offline: " + shown(activity.binding.offlineView));
        System.out.println("lock:    " + shown(activity.binding.appLockOverlay));
        System.out.println("version: " + activity.binding.splashVersion.getText());
        System.out.println("url:     " + url);
        System.out.println("bridges: " + String.join(", ", bridges.keySet()));
    }

    private static String shown(View view) {
        // isShown is true only when the view and every ancestor are visible and the view is
        // attached to a window.
        return view.isShown() ? "shown" : "hidden";
    }
}
