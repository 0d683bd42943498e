package id.sch.maitreyawira_tpi.sims;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts MainActivity as the launcher does and plays the web engine's and the user's parts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    static final String HOME = "https://sims.example.test/";

    ActivityController<MainActivity> controller;
    MainActivity activity;
    WebView web;

    MainActivity launch(Intent intent) {
        Intent launch = (intent == null ? new Intent() : intent).setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER);
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        web = activity.binding.webView;
        return activity;
    }

    WebViewClient client() {
        return shadowOf(web).getWebViewClient();
    }

    WebChromeClient chrome() {
        return shadowOf(web).getWebChromeClient();
    }

    /** The engine loads url: started, then finished. */
    void page(String url) {
        web.loadUrl(url);
        client().onPageStarted(web, url, null);
        client().onPageFinished(web, url);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    String lastScript() {
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    SharedPreferences prefs(String name) {
        return activity.getSharedPreferences(name, 0);
    }

    void grant(String... permissions) {
        shadowOf(activity.getApplication()).grantPermissions(permissions);
    }

    /** The user answers the newest permission request; granted ones are granted in the system too. */
    void answerPermissions(boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, granted ? 0 : -1);
        if (granted) {
            grant(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
