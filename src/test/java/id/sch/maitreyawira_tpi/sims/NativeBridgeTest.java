/*
 * Drives the JavaScript bridges MainActivity registers, and the app lock, as the page and the user
 * would. Each bridge is fetched from the shadow web view by its name and called directly. Replies
 * are read back from the last evaluated script, shared preferences, toasts, the shadow download
 * and notification managers and the shadow content resolver. Background work such as saving a file
 * or fetching the push token is waited on with await.
 */
package id.sch.maitreyawira_tpi.sims;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.SystemClock;
import android.webkit.CookieManager;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.PromptInfo;
import unnamed.mg0;

public class NativeBridgeTest extends AppHarness {
    @Test
    public void theBiometricBridgeAnswersThePage() {
        // Biometrics must be available before launch; otherwise the bridge answers unavailable, as
        // the end of this test shows.
        biometrics(true);
        launch(null);
        page(HOME);
        MainActivity.BiometricBridge bridge = (MainActivity.BiometricBridge) shadowOf(web).getJavascriptInterface("AndroidBiometric");
        assertTrue(bridge.isAvailable());
        bridge.setAppLockEnabled(true);
        assertTrue(prefs("biometric_prefs").getBoolean("app_lock_enabled", false));
        assertTrue(bridge.isAppLockEnabled());

        // An empty second argument makes the title fall back to the biometric_title string. The
        // third argument becomes the subtitle, and an empty fourth leaves the description null.
        bridge.authenticate("b1", "", "Masuk", "");
        PromptInfo prompt = activity.getSupportFragmentManager().prompt;
        assertEquals(activity.getString(R.string.biometric_title), prompt.title);
        assertEquals("Masuk", prompt.subtitle);
        assertNull(prompt.description);
        assertEquals(activity.getString(R.string.cancel), prompt.negativeText);
        // A second request while b1's prompt is still up is turned away at once with error busy
        // and code -1, and b1 stays pending.
        bridge.authenticate("b2", "Lagi", "", "");
        // The result object is JSON text passed as a JavaScript string, hence the escaped quotes
        // inside the quoted argument.
        assertTrue(lastScript().contains("(\"b2\",\"{\\\"success\\\":false,\\\"error\\\":\\\"busy\\\",\\\"code\\\":-1}\")"));
        answerBiometricPrompt(true);
        // The success goes to b1, the id that opened the prompt.
        assertTrue(lastScript().contains("window.__onSimsBiometricResult(\"b1\",\"{\\\"success\\\":true}\")"));

        bridge.authenticate("b3", "Lagi", "", "");
        answerBiometricPrompt(false);
        // The error text and code 13 from the callback pass through unchanged.
        assertTrue(lastScript().contains("(\"b3\",\"{\\\"success\\\":false,\\\"error\\\":\\\"Batal\\\",\\\"code\\\":13}\")"));
        biometrics(false);
        assertFalse(bridge.isAvailable());
        // Without biometrics no prompt is shown, and the reply comes straight back as unavailable.
        bridge.authenticate("b4", "Lagi", "", "");
        assertTrue(lastScript().contains("(\"b4\",\"{\\\"success\\\":false,\\\"error\\\":\\\"unavailable\\\",\\\"code\\\":-1}\")"));
    }

    @Test
    public void theAppLockCoversTheAppUntilTheUserGetsIn() {
        appLock();
        launch(null);
        // The lock's prompt is posted, so the looper must run before the prompt exists.
        idle(0);
        assertTrue(activity.binding.appLockOverlay.isShown());
        // The lock buttons stay hidden while the prompt is up and appear only after it is
        // dismissed.
        assertFalse(activity.binding.lockPrimaryButton.isShown());
        PromptInfo prompt = activity.getSupportFragmentManager().prompt;
        assertEquals(activity.getString(R.string.biometric_title), prompt.title);
        assertEquals(activity.getString(R.string.lock_subtitle), prompt.subtitle);
        assertEquals(activity.getString(R.string.lock_use_password), prompt.negativeText);
        answerBiometricPrompt(false);
        assertTrue(activity.binding.lockPrimaryButton.isShown());
        assertTrue(activity.binding.lockSecondaryButton.isShown());
        assertTrue(activity.binding.lockTertiaryButton.isShown());

        // Clearing the recorded prompt lets the next assertion prove that the primary button
        // opened a new one.
        activity.getSupportFragmentManager().prompt = null;
        activity.binding.lockPrimaryButton.performClick();
        assertNotNull(activity.getSupportFragmentManager().prompt);
        answerBiometricPrompt(true);
        assertFalse(activity.binding.appLockOverlay.isShown());

        // back from a link that left the app: no lock; after a dismissed picker and another app: the lock again
        client().shouldOverrideUrlLoading(web, request("https://other.example/", true));
        // Leaving through an external link and coming straight back keeps the app unlocked.
        controller.pause().stop();
        controller.restart().resume();
        idle(0);
        assertFalse(activity.binding.appLockOverlay.isShown());
        client().shouldOverrideUrlLoading(web, request("https://other.example/", true));
        controller.pause().resume();
        controller.pause().stop();
        controller.restart().resume();
        answerBiometricPrompt(false);
        assertTrue(activity.binding.appLockOverlay.isShown());

        // A session cookie and a deeper page make the sign-out effects visible.
        CookieManager.getInstance().setCookie(HOME, "session=1");
        page(HOME + "inbox");
        // The secondary button signs out. The overlay goes, cookies for the home URL are cleared,
        // logged_in is set false and the home URL is loaded.
        activity.binding.lockSecondaryButton.performClick();
        assertFalse(activity.binding.appLockOverlay.isShown());
        assertNull(CookieManager.getInstance().getCookie(HOME));
        assertFalse(prefs("biometric_prefs").getBoolean("logged_in", true));
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());

        // Logged in again by hand, because the sign-out cleared the flag.
        prefs("biometric_prefs").edit().putBoolean("logged_in", true).commit();
        controller.pause().stop();
        controller.restart().resume();
        answerBiometricPrompt(false);
        // The tertiary button closes the app by finishing the activity.
        activity.binding.lockTertiaryButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noLockWithoutTheLockALoginAndBiometrics() {
        // Round 0 turns the lock off, round 1 marks the user logged out and round 2 removes
        // biometrics. appLock resets everything first, because preferences persist across launches
        // within one test.
        for (int missing = 0; missing < 3; missing++) {
            appLock();
            if (missing == 2) {
                biometrics(false);
            } else {
                prefs("biometric_prefs").edit().putBoolean(missing == 0 ? "app_lock_enabled" : "logged_in", false).commit();
            }
            launch(null);
            idle(0);
            assertFalse(activity.binding.appLockOverlay.isShown());
            // No prompt either, not only no overlay.
            assertNull(activity.getSupportFragmentManager().prompt);
        }
    }

    @Test
    public void theLocationBridgeSendsTheCurrentFixOrElseTheLastKnownOne() {
        launch(null);
        page(HOME);
        MainActivity.LocationBridge bridge = (MainActivity.LocationBridge) shadowOf(web).getJavascriptInterface("AndroidLocation");
        Location fix = new Location("gps");
        fix.setLatitude(-6.2);
        fix.setLongitude(106.8);
        fix.setAccuracy(12f);
        fix.setTime(1_700_000_000_000L);
        // Stamped with the current elapsed realtime, so the fix starts out fresh; the wall-clock
        // time is what the JSON reports.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(fix);
        // No location permission is granted at the start.
        assertFalse(bridge.hasPermission());

        bridge.request();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"},
                asked.requestedPermissions);
        answerPermissions(true);
        // The fix is delivered by posted work after the grant.
        idle(0);
        // Accuracy 12f is written as the JSON number 12, and time is the fix's wall-clock value.
        String sent = "{\"lat\":-6.2,\"lng\":106.8,\"accuracy\":12,\"time\":1700000000000}";
        // The callback call is guarded, so a page without __onSimsLocation gets no error.
        assertEquals("if(window.__onSimsLocation){window.__onSimsLocation(" + JSONObject.quote(sent) + ");}", lastScript());
        assertEquals(sent, bridge.getLast());
        assertTrue(bridge.hasPermission());

        // the fix is too old to be current
        idle(20_000);
        // A marker script: any location script seen after it must come from the second request.
        web.evaluateJavascript("0", null);
        bridge.request();
        idle(0);
        // The aged fix is still sent, as the last known location.
        assertTrue(lastScript().contains("__onSimsLocation"));

        // With the permission taken away, a new request must not prompt again.
        shadowOf(activity.getApplication()).denyPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
        bridge.request();
        // assertSame on the request object proves that no newer permission request was made.
        assertSame("asked once a session", asked, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void anHttpDownloadGoesToDownloadManagerWithTheSession() {
        launch(null);
        page(HOME);
        String url = HOME + "files/7";
        CookieManager.getInstance().setCookie(url, "session=abc");
        // Arguments follow DownloadListener: url, user agent, Content-Disposition, MIME type and
        // length.
        shadowOf(web).getDownloadListener().onDownloadStart(url, "UA/1", "attachment; filename=\"rapor.pdf\"", "application/pdf", 10);
        DownloadManager.Request request = null;
        // The enqueued id is not exposed, so the first hundred ids are scanned for a request.
        for (long id = 0; request == null && id < 100; id++) {
            request = shadowOf(activity.getSystemService(DownloadManager.class)).getRequest(id);
        }
        // The session cookie for the URL and the page's user agent go along as request headers.
        assertEquals("[Pair{Cookie session=abc}, Pair{User-Agent UA/1}]", shadowOf(request).getRequestHeaders().toString());
        assertEquals("application/pdf", shadowOf(request).getMimeType());
        // The title and the file name come from the Content-Disposition filename.
        assertEquals("rapor.pdf", shadowOf(request).getTitle().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/rapor.pdf"));
        assertEquals(activity.getString(R.string.download_started, "rapor.pdf"), toast());
    }

    @Test
    public void blobAndDataDownloadsAreSavedWithANotification() throws Exception {
        // Granted before launch, so the saved-file notification can be posted and the start asks
        // for nothing.
        grant(POST_NOTIFICATIONS);
        launch(null);
        page(HOME);
        String blob = "blob:https://sims.example.test/9f1c";
        // A blob URL can only be read inside the page. The app therefore injects a script that
        // reads it with a FileReader and passes the result to AndroidDownloader.onBlobData.
        shadowOf(web).getDownloadListener().onDownloadStart(blob, "UA/1", "", "text/plain", 2);
        assertTrue(lastScript().contains(JSONObject.quote(blob)));
        assertTrue(lastScript().contains("AndroidDownloader.onBlobData(reader.result"));
        MainActivity.DownloadBridge bridge = (MainActivity.DownloadBridge) shadowOf(web).getJavascriptInterface("AndroidDownloader");
        // The page side reports a failed read through onBlobFailed.
        bridge.onBlobFailed();
        assertEquals(activity.getString(R.string.download_failed), toast());

        // A base64 data URL, the form a FileReader produces.
        bridge.onBlobData("data:text/plain;base64,aGk=", "text/plain");
        // Saving runs off the main thread, so await lets it finish.
        await(() -> toast().contains("Maitreyawira_"));
        // The file name is a fixed prefix, eight digits, an underscore, six digits and the .txt
        // extension taken from text/plain.
        assertTrue(toast(), toast().matches(activity.getString(R.string.download_saved, "Maitreyawira_\\d{8}_\\d{6}\\.txt")));
        // The file is inserted through the content resolver with the given MIME type.
        assertEquals("text/plain", shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues().get("mime_type"));
        Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("maitreyawira_downloads", notification.getChannelId());
        assertEquals(R.drawable.ic_notification, notification.getSmallIcon().getResId());
        // The notification carries an intent to open on tap.
        assertNotNull(notification.contentIntent);

        // A data URL with no comma has no payload and ends in download_failed.
        shadowOf(web).getDownloadListener().onDownloadStart("data:text/plain;base64", "UA/1", "", "text/plain", 2);
        await(() -> toast().equals(activity.getString(R.string.download_failed)));
        assertEquals(activity.getString(R.string.download_failed), toast());
    }

    @Test
    public void onApi28TheStoragePermissionComesFirst() throws Exception {
        launch(null);
        page(HOME);
        // Runs as API 28, before scoped storage, where writing to shared storage needs
        // WRITE_EXTERNAL_STORAGE.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            activity.showDownloadBlobOrSave("data:text/plain,hi", "text/plain");
            assertArrayEquals(new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"},
                    shadowOf(activity).getLastRequestedPermission().requestedPermissions);
            // Declining the permission fails the download.
            answerPermissions(false);
            assertEquals(activity.getString(R.string.download_failed), toast());

            activity.showDownloadBlobOrSave("data:text/plain,hi", "text/plain");
            answerPermissions(true);
            await(() -> toast().contains("Maitreyawira_"));
            // On API 28 the saved file is also registered with DownloadManager as a completed
            // download.
            assertEquals(1, shadowOf(activity.getSystemService(DownloadManager.class)).getCompletedDownloadsCount());
        } finally {
            // Restored in finally, so a failing assertion does not leave later tests on API 28.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void thePushTokenIsRegisteredFromALoggedInMemberPage() throws Exception {
        launch(null);
        // The token is fetched at start, off the main thread, and stored under token in fcm_prefs.
        String token = awaitToken();
        assertNotNull(token);
        page(HOME + "login");
        // Thirty seconds on the login page still bring no script carrying the token.
        // String.valueOf covers a null last script.
        idle(30_000);
        assertFalse(prefs("biometric_prefs").getBoolean("logged_in", true));
        assertFalse(String.valueOf(lastScript()).contains(JSONObject.quote(token)));

        // On an app page other than login, the registration script with the token is injected.
        page(HOME + "home");
        idle(0);
        assertTrue(lastScript().contains("var token = " + JSONObject.quote(token)));
        MainActivity.FcmBridge fcm = (MainActivity.FcmBridge) shadowOf(web).getJavascriptInterface("AndroidFcm");
        int toasts = ShadowToast.shownToastCount();
        // A status of 401, 0 or 419 with a first argument of 0 shows no toast.
        fcm.onRegisterResult(0, 401, "Unauthenticated");
        fcm.onRegisterResult(0, 0, "guest-page");
        fcm.onRegisterResult(0, 419, "no-csrf");
        assertEquals(toasts, ShadowToast.shownToastCount());
        // Other failures, such as 500, show a toast with their HTTP status.
        fcm.onRegisterResult(0, 500, "Server Error");
        assertEquals("FCM register gagal HTTP 500", toast());
        // Together with the 500 toast, these success calls add exactly two toasts.
        fcm.onRegisterResult(1, 200, "ok");
        fcm.onTokenRegistered();
        assertTrue(prefs("fcm_prefs").getBoolean("registered", false));
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        // A marker script. Once the token is registered, thirty more seconds bring no new
        // registration script, so the marker stays last.
        web.evaluateJavascript("0", null);
        idle(30_000);
        assertEquals("0", lastScript());

        // Logging out clears the registered state, so the next app page registers again.
        fcm.onLoggedOut();
        page(HOME + "home");
        idle(0);
        assertTrue(lastScript().contains(JSONObject.quote(token)));
        // Without a stored token nothing is injected, even after thirty seconds.
        prefs("fcm_prefs").edit().remove("token").commit();
        web.evaluateJavascript("0", null);
        page(HOME + "home");
        idle(30_000);
        assertEquals("0", lastScript());
    }

    @Test
    public void thePageScriptsRunAtDocumentStartEverywhereAndNotificationsAreAsked() {
        launch(null);
        // The launch itself asks for notifications when they are not yet granted.
        assertArrayEquals(new String[] {POST_NOTIFICATIONS}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The map read from mg0.scripts for this web view pairs each script's text with the origin
        // rules it runs for.
        Map<String, Set<String>> scripts = mg0.scripts.get(web);
        String[] marks = {"PublicKeyCredential", "window.SimsBiometric = {", "window.SimsLocation = {"};
        int i = 0;
        // Entries are checked against the marks in iteration order, and each must run on every
        // origin, *.
        for (Map.Entry<String, Set<String>> script : scripts.entrySet()) {
            assertTrue(script.getKey().contains(marks[i++]));
            assertEquals(Set.of("*"), script.getValue());
        }
        // Exactly three scripts, no more.
        assertEquals(3, i);

        grant(POST_NOTIFICATIONS);
        // Once the permission is granted, a new launch makes no request.
        launch(null);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
