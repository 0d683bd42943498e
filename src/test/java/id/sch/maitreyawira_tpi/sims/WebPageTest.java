/*
 * Checks how MainActivity treats the pages its WebView shows and the system events around them.
 * Each test launches through AppHarness and plays the engine by calling the WebViewClient or
 * WebChromeClient directly with hand-built requests and chooser params. Outcomes are read from
 * shadows, window flags and view visibility. Lifecycle steps go through the shared controller, and
 * looper time through idle, so absences and timers are simulated.
 */
package id.sch.maitreyawira_tpi.sims;

import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static android.view.WindowManager.LayoutParams.FLAG_SECURE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

public class WebPageTest extends AppHarness {
    @Test
    public void deepLinksLoadUnderTheHomeUrlOrOnTheAppHost() {
        // A relative link resolves under the home URL.
        launch(new Intent().putExtra("link", "inbox/12"));
        assertEquals(HOME + "inbox/12", shadowOf(web).getLastLoadedUrl());
        // On a new intent, url wins over link, and its leading slash is not doubled.
        controller.newIntent(new Intent().putExtra("url", "/forum/3").putExtra("link", "/x"));
        assertEquals(HOME + "forum/3", shadowOf(web).getLastLoadedUrl());
        // extra_url wins over url, and a subdomain of the app host is accepted as an absolute URL.
        controller.newIntent(new Intent().putExtra("extra_url", "https://m.sims.example.test/a").putExtra("url", "/x"));
        assertEquals("https://m.sims.example.test/a", shadowOf(web).getLastLoadedUrl());
        // A link to another host is ignored and leaves the current page loaded.
        controller.newIntent(new Intent().putExtra("link", "https://other.example/a"));
        assertEquals("https://m.sims.example.test/a", shadowOf(web).getLastLoadedUrl());

        // A foreign host, a host that only begins with the app host, and an empty value all fall
        // back to the home URL.
        for (String link : new String[] {"https://other.example/inbox", "https://sims.example.test.other.example/", ""}) {
            launch(new Intent().putExtra("extra_url", link));
            assertEquals(HOME, shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void linksLeavingTheAppOpenABrowsableViewInANewTask() {
        launch(null);
        // Pages on the app host or its subdomain, even over http, stay in the web view; false lets
        // the engine load them.
        assertFalse(client().shouldOverrideUrlLoading(web, request(HOME + "inbox", true)));
        assertFalse(client().shouldOverrideUrlLoading(web, request("http://m.sims.example.test/", true)));
        // Another site, tel, mailto and an intent URI naming a component.
        for (String url : new String[] {"https://other.example/", "tel:123", "mailto:a@b.example",
                "intent://scan/#Intent;scheme=zxing;component=com.other/.Target;end"}) {
            assertTrue(url, client().shouldOverrideUrlLoading(web, request(url, true)));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
            // No component and no selector: the intent URI's target is dropped, leaving an
            // ACTION_VIEW that any browsable app may claim.
            assertNull(started.getComponent());
            assertNull(started.getSelector());
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }

        // From here on, Robolectric fails startActivity when nothing resolves the intent.
        shadowOf(activity.getApplication()).checkActivities(true);
        client().shouldOverrideUrlLoading(web, request("tel:123", true));
        // The failure becomes a toast, and launchingExternal is left false.
        assertEquals(activity.getString(R.string.no_app_for_link), toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.launchingExternal);
    }

    @Test
    public void bridgesAnswerOnlyWhileAnAppPageShows() throws Exception {
        biometrics(true);
        launch(null);
        MainActivity.BiometricBridge biometric = (MainActivity.BiometricBridge) shadowOf(web).getJavascriptInterface("AndroidBiometric");
        MainActivity.FcmBridge fcm = (MainActivity.FcmBridge) shadowOf(web).getJavascriptInterface("AndroidFcm");
        String token = awaitToken();
        // Marked registered, so onLoggedOut would have something to clear.
        prefs("fcm_prefs").edit().putBoolean("registered", true).commit();
        page(HOME);
        assertTrue(biometric.isAvailable());
        assertEquals(token, fcm.getToken());

        // A start on a foreign page is enough to close the bridges, before that page finishes.
        client().onPageStarted(web, "https://other.example/", null);
        assertFalse(biometric.isAvailable());
        // getToken answers an empty string, not null, away from app pages.
        assertEquals("", fcm.getToken());
        fcm.onLoggedOut();
        // onLoggedOut is ignored away from app pages, so the registered flag survives.
        assertTrue(prefs("fcm_prefs").getBoolean("registered", false));
    }

    @Test
    public void aMainFrameErrorShowsTheOfflineViewUntilRetry() {
        launch(null);
        page(HOME + "inbox");
        // An error on a subresource leaves the page up.
        client().onReceivedError(web, request(HOME + "logo.png", false), null);
        assertFalse(activity.binding.offlineView.isShown());
        client().onReceivedError(web, request(HOME + "inbox", true), null);
        assertTrue(activity.binding.offlineView.isShown());
        assertFalse(web.isShown());

        // Retry hides the offline view and loads the home URL, not the page that failed.
        activity.binding.retryButton.performClick();
        assertFalse(activity.binding.offlineView.isShown());
        assertTrue(web.isShown());
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void forumAndInboxPagesAreSecure() {
        launch(null);
        // Matching ignores case: Inbox and FORUM both count.
        page(HOME + "Inbox/3");
        assertEquals(FLAG_SECURE, activity.getWindow().getAttributes().flags & FLAG_SECURE);
        // doUpdateVisitedHistory re-evaluates the flag for navigation that brings no new page
        // load.
        client().doUpdateVisitedHistory(web, HOME + "home", false);
        assertEquals(0, activity.getWindow().getAttributes().flags & FLAG_SECURE);
        client().doUpdateVisitedHistory(web, HOME + "FORUM", false);
        assertEquals(FLAG_SECURE, activity.getWindow().getAttributes().flags & FLAG_SECURE);
        // The same path on another host is not secure.
        page("https://other.example/forum");
        assertEquals(0, activity.getWindow().getAttributes().flags & FLAG_SECURE);
    }

    @Test
    public void theCacheModeFollowsTheNetwork() {
        online(true);
        launch(null);
        // -1 is LOAD_DEFAULT, used while the network is validated.
        assertEquals(-1, web.getSettings().getCacheMode());
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        List<ConnectivityManager.NetworkCallback> callbacks = new ArrayList<>(shadowOf(manager).getNetworkCallbacks());
        // Exactly one network callback is registered.
        assertEquals(1, callbacks.size());

        // Without validation the mode becomes 1, LOAD_CACHE_ELSE_NETWORK.
        callbacks.get(0).onCapabilitiesChanged(manager.getActiveNetwork(), online(false));
        assertEquals(1, web.getSettings().getCacheMode());
        online(true);
        // onAvailable also rechecks the capabilities and returns to the default mode.
        callbacks.get(0).onAvailable(manager.getActiveNetwork());
        assertEquals(-1, web.getSettings().getCacheMode());

        controller.pause().stop().destroy();
        // Destroying the activity unregisters the callback.
        assertTrue(shadowOf(manager).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void backLeavesFullScreenThenGoesBackThenFinishes() {
        launch(null);
        page(HOME);
        int[] hidden = {0};
        View video = new View(activity);
        // The counter records how often the app calls the engine's hide callback.
        chrome().onShowCustomView(video, () -> hidden[0]++);
        shadowOf(web).setCanGoBack(true);
        // Back first leaves full screen: the view is detached, the callback is called once and
        // goBack is not called.
        activity.onBackPressed();
        assertNull(video.getParent());
        assertEquals(1, hidden[0]);
        assertEquals(0, shadowOf(web).getGoBackInvocations());

        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // With no history left, back finishes the activity.
        shadowOf(web).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullScreenVideoCoversTheAppWithTheScreenOn() {
        launch(null);
        int[] hidden = {0, 0};
        View video = new View(activity);
        chrome().onShowCustomView(video, () -> hidden[0]++);
        // The video is added as the root's last child, on top of the app, at MATCH_PARENT (-1)
        // both ways.
        assertSame(video, activity.binding.root.getChildAt(activity.binding.root.getChildCount() - 1));
        assertEquals(-1, video.getLayoutParams().width);
        assertEquals(-1, video.getLayoutParams().height);
        assertEquals(FLAG_KEEP_SCREEN_ON, activity.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON);

        View second = new View(activity);
        // A second full-screen view while one shows is refused at once: it is never attached and
        // its callback is called right away.
        chrome().onShowCustomView(second, () -> hidden[1]++);
        assertNull(second.getParent());
        assertEquals(1, hidden[1]);

        // When the engine itself hides the view, the app detaches it without calling back, so
        // hidden[0] stays 0, and stops keeping the screen on.
        chrome().onHideCustomView();
        assertNull(video.getParent());
        assertEquals(0, hidden[0]);
        assertEquals(0, activity.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void uploadOffersACameraPhotoThroughTheFileProvider() throws Exception {
        // The lock is on and is passed once before the upload starts.
        appLock();
        launch(null);
        page(HOME + "forum");
        answerBiometricPrompt(true);
        grant("android.permission.CAMERA");
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.camera";
        camera.activityInfo.name = "Capture";
        // A camera activity must resolve for the capture intent to be offered.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent("android.media.action.IMAGE_CAPTURE"), camera);
        Uri[][] picked = {null};
        chrome().onShowFileChooser(web, uris -> picked[0] = uris, fileInput(true, "image/*", ".pdf"));

        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(activity.getString(R.string.choose_file), chooser.intent.getStringExtra(Intent.EXTRA_TITLE));
        Intent files = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"image/*", "application/pdf"}, files.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        assertTrue(files.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // The camera capture is offered as the chooser's first initial intent.
        Intent capture = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        // output is MediaStore.EXTRA_OUTPUT, the URI the camera writes the photo to.
        Uri photo = capture.getParcelableExtra("output");
        assertEquals("id.sch.maitreyawira_tpi.sims.fileprovider", photo.getAuthority());
        try (OutputStream out = activity.getContentResolver().openOutputStream(photo)) {
            out.write(new byte[] {1, 2, 3});
        }
        // The provider's URI maps to the uploads folder in the cache directory, with the file
        // named by the URI's last path segment.
        assertEquals(3, new File(new File(activity.getCacheDir(), "uploads"), photo.getLastPathSegment()).length());

        // the round trip through the camera
        controller.pause().stop();
        // 31 minutes is past the 30-minute reload mark tested below, yet returning from the
        // chooser brings neither a lock nor a reload.
        idle(31 * 60_000L);
        controller.restart();
        // Result -1 (RESULT_OK) with no data: the camera photo's URI is what the page receives.
        shadowOf(activity).receiveResult(chooser.intent, -1, null);
        controller.resume();
        assertArrayEquals(new Uri[] {photo}, picked[0]);
        assertFalse(activity.binding.appLockOverlay.isShown());
        assertEquals(0, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void uploadAsksForTheCameraAndGivesNullOnCancelOrNoChooser() {
        launch(null);
        page(HOME);
        // Starts as an empty array, so a null afterwards proves the callback ran with null.
        Uri[][] picked = {new Uri[0]};
        chrome().onShowFileChooser(web, uris -> picked[0] = uris, fileInput(false, ""));
        // With no camera permission yet, it is asked for before the chooser opens.
        assertArrayEquals(new String[] {"android.permission.CAMERA"}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        answerPermissions(false);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertNull(chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS));
        assertEquals("*/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // Result 0 (RESULT_CANCELED) answers the page with null.
        shadowOf(activity).receiveResult(chooser.intent, 0, null);
        assertNull(picked[0]);

        picked[0] = new Uri[0];
        grant("android.permission.CAMERA");
        // No chooser can start, so the page gets null at once and launchingExternal stays false.
        shadowOf(activity.getApplication()).checkActivities(true);
        chrome().onShowFileChooser(web, uris -> picked[0] = uris, fileInput(false, "image/png"));
        assertNull(picked[0]);
        assertFalse(activity.launchingExternal);
    }

    @Test
    public void pagePermissionsAreForAppPagesAndFollowTheUser() {
        launch(null);
        page(HOME);
        PageRequest foreign = new PageRequest("https://other.example/", PermissionRequest.RESOURCE_VIDEO_CAPTURE);
        chrome().onPermissionRequest(foreign);
        // Requests from other origins are denied without asking.
        assertTrue(foreign.denied);

        PageRequest camera = new PageRequest(HOME, PermissionRequest.RESOURCE_VIDEO_CAPTURE);
        chrome().onPermissionRequest(camera);
        // Video capture maps to the CAMERA permission.
        assertArrayEquals(new String[] {"android.permission.CAMERA"}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        answerPermissions(true);
        assertArrayEquals(camera.getResources(), camera.granted);
        // Once the permission is granted, the next request is granted without a prompt.
        PageRequest again = new PageRequest(HOME, PermissionRequest.RESOURCE_VIDEO_CAPTURE);
        chrome().onPermissionRequest(again);
        assertArrayEquals(again.getResources(), again.granted);
        PageRequest microphone = new PageRequest(HOME, PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        chrome().onPermissionRequest(microphone);
        // The user declines the microphone, and the page's request is denied.
        answerPermissions(false);
        assertTrue(microphone.denied);

        List<String> answers = new ArrayList<>();
        GeolocationPermissions.Callback geo = (origin, allow, retain) -> answers.add(origin + "=" + allow);
        // Geolocation for another origin is refused at once. The app origin is allowed after the
        // location grant, and the third call is allowed without asking.
        chrome().onGeolocationPermissionsShowPrompt("https://other.example", geo);
        chrome().onGeolocationPermissionsShowPrompt("https://sims.example.test", geo);
        answerPermissions(true);
        chrome().onGeolocationPermissionsShowPrompt("https://sims.example.test", geo);
        assertEquals(List.of("https://other.example=false", "https://sims.example.test=true", "https://sims.example.test=true"), answers);
    }

    @Test
    public void aLongAbsenceReloadsTheAppPageAndARestoreSkipsTheSplash() {
        online(true);
        launch(null);
        page(HOME + "inbox");
        controller.pause().stop();
        // Pause and resume are passed on to the web view.
        assertTrue(shadowOf(web).wasOnPauseCalled());
        // 29 minutes away brings no reload; 30 minutes brings exactly one.
        idle(29 * 60_000L);
        controller.restart().resume();
        assertTrue(shadowOf(web).wasOnResumeCalled());
        assertEquals(0, shadowOf(web).getReloadInvocations());
        controller.pause().stop();
        idle(30 * 60_000L);
        controller.restart().resume();
        assertEquals(1, shadowOf(web).getReloadInvocations());

        Bundle saved = new Bundle();
        // The state saved here rebuilds the back-forward list in a new activity set up with it.
        controller.saveInstanceState(saved);
        MainActivity restored = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        // A restored activity skips the splash.
        assertFalse(restored.binding.splashContainer.isShown());
        assertEquals(HOME + "inbox", restored.binding.webView.copyBackForwardList().getCurrentItem().getUrl());
    }

    @Test
    public void theSplashVideoFollowsTheOrientationCoversTheScreenAndFallsBackToTheImage() {
        launch(null);
        ShadowVideoView video = shadowOf(activity.binding.splashVideo);
        // Portrait orientation picks the splash_portrait raw resource, and the URI ends with its
        // id.
        assertTrue(video.getVideoURIString().endsWith("/" + R.raw.splash_portrait));
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // A configuration change to landscape swaps in splash_landscape.
        controller.configurationChange(landscape);
        assertTrue(video.getVideoURIString().endsWith("/" + R.raw.splash_landscape));

        MediaPlayer player = new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return 320;
            }

            @Override
            public int getVideoHeight() {
                return 180;
            }
        };
        // Once prepared, playback starts.
        video.getOnPreparedListener().onPrepared(player);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        activity.binding.splashVideo.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Scaled to cover 1080x1920 at 320:180: the height is 1920 and the width is 1920*320/180 =
        // 3413.3, truncated to 3413.
        assertEquals(3413, activity.binding.splashVideo.getMeasuredWidth());
        assertEquals(1920, activity.binding.splashVideo.getMeasuredHeight());

        // VideoView keeps its info listener in the private field mOnInfoListener.
        MediaPlayer.OnInfoListener info = ReflectionHelpers.getField(activity.binding.splashVideo, "mOnInfoListener");
        // 3 is MEDIA_INFO_VIDEO_RENDERING_START: once frames render, the still image is hidden.
        info.onInfo(player, 3, 0);
        assertFalse(activity.binding.splashImage.isShown());
        // A playback error is handled (true) and brings the still image back.
        assertTrue(video.getOnErrorListener().onError(player, 1, 0));
        assertTrue(activity.binding.splashImage.isShown());
    }

    /**
     * Fills in only the mode and the accept types; capture is off, and title, filename hint and
     * intent are null.
     */
    private static WebChromeClient.FileChooserParams fileInput(boolean multiple, String... accept) {
        return new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return multiple ? MODE_OPEN_MULTIPLE : MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return accept;
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        };
    }

    /** A page's request for the camera or the microphone. */
    private static final class PageRequest extends PermissionRequest {
        private final Uri origin;
        private final String[] resources;
        /**
         * Set by grant and deny so tests can see the chrome client's answer; null and false until
         * it answers.
         */
        String[] granted;
        boolean denied;

        PageRequest(String origin, String resource) {
            this.origin = Uri.parse(origin);
            this.resources = new String[] {resource};
        }

        @Override
        public Uri getOrigin() {
            return origin;
        }

        @Override
        public String[] getResources() {
            return resources;
        }

        @Override
        public void grant(String[] resources) {
            granted = resources;
        }

        @Override
        public void deny() {
            denied = true;
        }
    }
}
