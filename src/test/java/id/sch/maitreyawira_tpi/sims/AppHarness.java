/*
 * Shared base for the Robolectric tests. launch builds MainActivity from a launcher intent and
 * keeps the controller, activity and web view in fields that subclasses read. It also clears the
 * start's notification request and any intents the start launched. No real engine runs, so page
 * hands the WebViewClient the callbacks a load would bring. The other helpers play the system's
 * part: permission answers, biometric sensor results, network state, shared preferences and looper
 * time. Tests call launch first, because most helpers read activity or web.
 */
package id.sch.maitreyawira_tpi.sims;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import unnamed.BiometricViewModel;
import unnamed.ViewModelProvider;

/**
 * Starts MainActivity as the launcher does and plays the web engine's and the user's parts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    /**
     * Home URL the tests expect the app to load. Other tests append paths to it, so it keeps its
     * trailing slash.
     */
    static final String HOME = "https://sims.example.test/";

    ActivityController<MainActivity> controller;
    MainActivity activity;
    WebView web;

    MainActivity launch(Intent intent) {
        // A null intent gets a fresh one. Either way the action and launcher category are set, so
        // a passed intent is changed in place and keeps its extras.
        Intent launch = (intent == null ? new Intent() : intent).setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs create, start, post-create, resume and visible, so the activity is fully
        // shown on return.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        web = activity.binding.webView;
        // the user dismisses the notification permission that the start asks for
        if (shadowOf(activity).getLastRequestedPermission() != null) {
            answerPermissions(false);
        }
        // Pops each intent the start launched until the queue is empty, so a later
        // getNextStartedActivity sees only what the test itself triggers.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the permission dialog is gone
        }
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
        // The entry goes into the shadow's back-forward list, so code that reads the current
        // history item sees url.
        shadowOf(web).pushEntryToHistory(url);
        // Started comes before finished, in the order a real load reports them.
        client().onPageStarted(web, url, null);
        client().onPageFinished(web, url);
    }

    static void idle(long millis) {
        // Advances the main looper's clock by millis and runs every task due by then; idle(0) runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    String lastScript() {
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The user answers the newest permission request; granted ones are granted in the system too. */
    void answerPermissions(boolean granted) {
        // Precondition: a permission request must exist, or this line throws a
        // NullPointerException.
        String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[permissions.length];
        // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED, one per requested
        // name.
        Arrays.fill(results, granted ? 0 : -1);
        if (granted) {
            // Granting in the shadow application as well makes later permission checks agree with
            // the answer.
            grant(permissions);
        }
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // The answer returns as the activity result (-1, RESULT_OK) of the system's
        // permission-request intent, the path the ActivityResult permission contracts listen on.
        shadowOf(activity).receiveResult(activity.getPackageManager().buildRequestPermissionsIntent(permissions), -1, answer);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void biometrics(boolean available) {
        // Robolectric's shadow of the app's BiometricManager decides what canAuthenticate reports.
        ShadowBiometricManager biometricManager = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        biometricManager.setCanAuthenticate(available);
    }

    /** The app lock is on for a logged-in user on a device with biometrics. */
    static void appLock() {
        biometrics(true);
        // commit writes synchronously, so the next launch reads both flags.
        prefs("biometric_prefs").edit().putBoolean("app_lock_enabled", true).putBoolean("logged_in", true).commit();
    }

    /** The sensor answers the prompt that shows: success, or the prompt's negative button. */
    void answerBiometricPrompt(boolean success) {
        // Runs pending main-looper work first, so the prompt is shown before it is answered.
        idle(0);
        BiometricViewModel viewModel = new ViewModelProvider(activity).get(BiometricViewModel.class);
        // The callback runs on the view model's client executor, where a real sensor result is
        // delivered; 13 with its text is the negative-button error.
        viewModel.clientExecutor.execute(() -> {
            if (success) {
                viewModel.clientCallback.onAuthenticationSucceeded(null);
            } else {
                viewModel.clientCallback.onAuthenticationError(13, "Batal");
            }
        });
        idle(0);
    }

    /** Lets the main looper and the app's background work run until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds. When time runs out it returns without
        // failing, and the caller's assertions report it.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(0);
        }
    }

    /** The installation's push token, once the start has fetched and stored it. */
    static String awaitToken() throws InterruptedException {
        await(() -> prefs("fcm_prefs").getString("token", null) != null);
        return prefs("fcm_prefs").getString("token", null);
    }

    static WebResourceRequest request(String url, boolean mainFrame) {
        // getUrl answers with the parsed url, and every other method answers with mainFrame. Only
        // getUrl and boolean methods such as isForMainFrame may be called.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : mainFrame);
    }

    /** The default network, with a validated internet connection or with none. */
    static NetworkCapabilities online(boolean validated) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The internet capability is always present; validated decides whether the network counts
        // as actually reaching the internet.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (validated) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        // Attached to the active network, so asking the manager for that network's capabilities
        // returns this object.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        return capabilities;
    }
}
