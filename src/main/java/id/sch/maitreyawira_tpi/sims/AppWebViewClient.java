/*
 * Decides where each navigation goes and keeps the main page's load state on MainActivity.
 * onPageStarted sets trustedPage and clears pageLoaded and loadFailed for the new URL, and
 * onReceivedError marks a failure. onPageFinished reads those flags: only a successful app page
 * hides the splash, stops the refresh spinner, stores logged_in and schedules the delayed actions.
 */
package id.sch.maitreyawira_tpi.sims;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * MainActivity's WebViewClient: app pages load inside and are trusted, everything else leaves the
 * app; a failed page shows the offline view, a finished one ends the splash.
 */
public final class AppWebViewClient extends WebViewClient {
    private final MainActivity activity;

    public AppWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        // The scheme is compared without regard to case. A mailto or tel link, or an http link to
        // another host, goes to openExternalUri, and returning true keeps it out of the WebView.
        if (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && activity.isAppHost(uri.getHost())) {
            return false;
        }
        activity.openExternalUri(uri);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // set before the page's scripts can reach a bridge
        activity.trustedPage = activity.isAppUrl(url);
        activity.pageLoaded = false;
        activity.loadFailed = false;
        activity.updateSecureFlag(url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only a main-frame failure counts; a failed image or script is ignored.
        if (request.isForMainFrame()) {
            activity.loadFailed = true;
            activity.showOfflineView();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.pageLoaded = true;
        if (activity.loadFailed || !activity.isAppUrl(url)) {
            return;
        }

        activity.handler.post(activity.hideSplashRunnable);
        activity.binding.swipeRefresh.setRefreshing(false);
        String path = Uri.parse(url).getPath();
        String trimmed = path == null ? "" : StringsKt.trim(path, '/');
        // Example: the path "/Login/home" trims to "Login/home" and its first segment lowers to
        // "login", so logged_in becomes false. The path "/" gives "", since with no slash the
        // whole string is kept. Any section other than login sets logged_in to true.
        String section = StringsKt.substringBefore(trimmed, '/', trimmed).toLowerCase(Locale.ROOT);
        activity.getSharedPreferences("biometric_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("logged_in", !section.equals("login")).apply();
        activity.scheduleDelayedActions();
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        activity.updateSecureFlag(url);
    }
}
