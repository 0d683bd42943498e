/*
 * Runs a full-screen WebView that loads a home URL and adds native features that pages reach
 * through JavaScript bridges: biometric prompts and an app lock, the current location, saving
 * data-URL downloads, and registering a Firebase messaging token with the site. onCreate builds
 * the view binding, shows a timed splash video, configures the WebView, installs the bridges and
 * document-start helper scripts, then loads a restored state, an intent link or the home page.
 * Bridge calls arrive on a WebView background thread and check the volatile trustedPage flag;
 * those that touch views or prompts hop to the UI thread. Results return through
 * evaluateJavascript into window callbacks that the helper scripts define. The lifecycle callbacks
 * share launchingExternal, firstStart and backgroundedAt, so returning from a picker or browser
 * neither re-locks the app nor counts as time in the background.
 */
package id.sch.maitreyawira_tpi.sims;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.os.WorkSource;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import unnamed.ActivityMainBinding;
import unnamed.ActivityResultContract;
import unnamed.ActivityResultLauncher;
import unnamed.ApiSettings;
import unnamed.AuthenticatorUtils;
import unnamed.BackPressHandler;
import unnamed.BiometricAuthCallback;
import unnamed.BiometricManager;
import unnamed.BiometricPrompt;
import unnamed.BiometricViewModel;
import unnamed.ButtonClickListener;
import unnamed.CancellationTokenSource;
import unnamed.CurrentLocationRequest;
import unnamed.DataUrlSaver;
import unnamed.Failures;
import unnamed.FileChooserRequest;
import unnamed.FirebaseApp;
import unnamed.FragmentActivity;
import unnamed.FragmentManager;
import unnamed.FusedLocationProviderClient;
import unnamed.GetCurrentLocationCall;
import unnamed.HandlerExecutor;
import unnamed.HomeUrlInitializer;
import unnamed.MainThreadExecutor;
import unnamed.NetworkStateCallback;
import unnamed.NoOptions;
import unnamed.NotificationCompat;
import unnamed.PageDownloadListener;
import unnamed.PageResultSender;
import unnamed.PendingSave;
import unnamed.PostedStep;
import unnamed.Preconditions;
import unnamed.Priority;
import unnamed.PromptInfo;
import unnamed.ResultHandler;
import unnamed.ResultLogger;
import unnamed.SplashCompletionListener;
import unnamed.SplashErrorListener;
import unnamed.SplashInfoListener;
import unnamed.SplashPreparedListener;
import unnamed.SuccessListener;
import unnamed.Task;
import unnamed.TaskApiCallBuilder;
import unnamed.TaskCompletionSource;
import unnamed.TaskExecutors;
import unnamed.TaskForwarder;
import unnamed.TokenFetch;
import unnamed.ViewBindings;
import unnamed.ViewModelProvider;
import unnamed.jm;
import unnamed.ls;
import unnamed.mg0;
import unnamed.pg0;
import unnamed.sa;

/**
 * Keeps its state in public fields that the helper objects it builds with this can read, such as
 * PostedStep, ResultHandler and the listeners. Most reads of binding go through a null check that
 * calls ls.j0 and then throws, so a view method used before onCreate sets binding fails instead of
 * returning quietly.
 */
public final class MainActivity extends FragmentActivity {
    /**
     * Set once in onCreate, after every required child view has been found. It is null before
     * that, which is why updateVideoLayout tests it directly instead of throwing.
     */
    public ActivityMainBinding binding;

    /**
     * Host part of the home URL, computed lazily by HomeUrlInitializer on first use. isAppHost
     * treats a null value as matching nothing.
     */
    public final Lazy<String> homeHost;

    public final Lazy<String> homeUrl;
    /**
     * appLockVisible is true while the lock overlay is shown. authInProgress is set by
     * showBiometricPrompt and cleared there if the prompt fails to start. While it is set,
     * checkAppLock does nothing and the page bridge answers busy, so prompts do not stack.
     */
    public boolean appLockVisible;
    public boolean authInProgress;
    /**
     * Read by every bridge method, and those run on WebView's JavaScript thread rather than the
     * main thread. volatile makes a write from another thread visible to those calls without
     * locking.
     */
    public volatile boolean trustedPage;

    /**
     * splashDone is set once the splash has been dismissed. splashPending is true while the
     * minimum-duration timeout is queued, and splashCancelled is reset whenever hideSplash
     * completes.
     */
    public boolean splashDone;
    public boolean splashPending;
    public boolean splashCancelled;
    /**
     * elapsedRealtime at the moment a fresh, non-restored onCreate showed the splash. A value of 0
     * means no start time, and hideSplash treats that as the minimum duration having already
     * passed.
     */
    public long startTime;
    /**
     * Orientation the splash layout was last built for, so updateVideoLayout can skip a rebuild
     * when a configuration change keeps the same orientation.
     */
    public boolean landscape;

    /**
     * Main-looper handler that holds the splash timeout and the hide runnable, so hideSplash and
     * onDestroy can remove both.
     */
    public final Handler handler;

    public final PostedStep splashTimeout;

    public final PostedStep hideSplashRunnable;

    /**
     * Cleared by showHomePage. While it is set, onStart does not reload the page after a long time
     * in the background.
     */
    public boolean loadFailed;
    public final ActivityResultLauncher mediaPermissionLauncher;
    public PermissionRequest pendingPermissionRequest;

    /**
     * Fullscreen view currently placed in customViewContainer, with its callback. hideCustomView
     * clears both before notifying, so a re-entrant hide finds nothing left to do.
     */
    public View customView;

    public WebChromeClient.CustomViewCallback customViewCallback;

    public String pendingGeoOrigin;
    public GeolocationPermissions.Callback pendingGeoCallback;
    public final ActivityResultLauncher geoPermissionLauncher;
    public final ActivityResultLauncher cameraPermissionLauncher;
    public final ActivityResultLauncher fileChooserLauncher;

    /**
     * Pending WebView file-input callback. It must be answered, so a failed chooser launch passes
     * it null and then clears it.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * content URI that the camera app writes into. It is reset at the start of each chooser so
     * that an earlier capture is not reused.
     */
    public Uri cameraOutputUri;

    public FileChooserRequest fileChooserParams;

    /**
     * Last fix as a JSON string with lat, lng, accuracy and time. It is kept so that getLast and
     * the location helper script can read it without making a new request.
     */
    public String lastLocationJson;

    public boolean locationRequested;

    /**
     * Set the first time the page asks for location while permission is missing. Later requests in
     * this activity instance do not show the system dialog again.
     */
    public boolean locationPermissionAsked;

    public final ActivityResultLauncher locationPermissionLauncher;
    /**
     * Save deferred while the storage permission is being requested. It is held as a function for
     * whoever handles that permission result.
     */
    public Function0<Unit> pendingDownload;
    public final ActivityResultLauncher storagePermissionLauncher;
    public final ActivityResultLauncher notificationPermissionLauncher;
    public final ActivityResultLauncher externalActivityLauncher;
    /**
     * Registered as the default-network callback in onCreate and unregistered in onDestroy.
     */
    public final NetworkStateCallback networkCallback;

    public boolean pageLoaded;

    /**
     * True while a picker, chooser or external app started from this activity is in front. onStop
     * then leaves firstStart and backgroundedAt unchanged, and the next onStart clears the flag
     * and returns early.
     */
    public boolean launchingExternal;

    /**
     * elapsedRealtime at the last onStop that was not caused by an external launch. A value of 0
     * means none, and onStart reads it and resets it.
     */
    public long backgroundedAt;

    /**
     * When true, the next onStart decides whether to raise the app lock. onStop sets it again
     * unless an external launch is in progress.
     */
    public boolean firstStart;

    /**
     * Every result launcher is registered here, during construction, because androidx requires
     * registration before the activity reaches STARTED. The storage and notification launchers,
     * which receive one permission string, use contract 1. The location launcher, which receives a
     * String array, uses contract 0. The file chooser and external launchers, which receive an
     * Intent, use contract 2.
     */
    public MainActivity() {
        homeUrl = LazyKt.lazy(new HomeUrlInitializer(this, 0));
        homeHost = LazyKt.lazy(new HomeUrlInitializer(this, 1));
        handler = new Handler(Looper.getMainLooper());
        splashTimeout = new PostedStep(this, 0);
        hideSplashRunnable = new PostedStep(this, 1);
        mediaPermissionLauncher = registerForActivityResult(new ActivityResultContract(1), new ResultHandler(this, 2));
        geoPermissionLauncher = registerForActivityResult(new ActivityResultContract(0), new ResultHandler(this, 3));
        fileChooserLauncher = registerForActivityResult(new ActivityResultContract(2), new ResultHandler(this, 4));
        cameraPermissionLauncher = registerForActivityResult(new ActivityResultContract(1), new ResultHandler(this, 5));
        storagePermissionLauncher = registerForActivityResult(new ActivityResultContract(1), new ResultHandler(this, 6));
        notificationPermissionLauncher = registerForActivityResult(new ActivityResultContract(1), new ResultLogger(25));
        externalActivityLauncher = registerForActivityResult(new ActivityResultContract(2), new ResultHandler(this, 0));
        firstStart = true;
        locationPermissionLauncher = registerForActivityResult(new ActivityResultContract(0), new ResultHandler(this, 1));
        networkCallback = new NetworkStateCallback(this);
    }

    public final boolean isAppHost(String host) {
        String home = this.homeHost.getValue();
        if (home == null || host == null) {
            return false;
        } else {
            return host.equalsIgnoreCase(home) || StringsKt.endsWith(host, ".".concat(home), false);
        }
    }

    /**
     * Parses the URL and applies isAppHost to its host. A null URL, or one without a host such as
     * a relative path, returns false.
     */
    public final boolean isAppUrl(String url) {
        if (url != null) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String host = uri.getHost();
                if (host != null && this.isAppHost(host)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Dismisses the splash once. With fast it hides the splash at once; otherwise it fades out,
     * but not until three seconds after startTime. A second call while the timeout is queued
     * returns without posting another, and any call after splashDone does nothing.
     */
    public final void hideSplash(boolean fast) {
        if (!this.splashDone) {
            PostedStep timeout = this.splashTimeout;
            Handler mainHandler = this.handler;
            if (!fast) {
                // keep the splash visible for at least three seconds
                long remaining = 3000L - (this.startTime > 0L ? SystemClock.elapsedRealtime() - this.startTime : 3000L);
                // Example: with startTime 1200 ms ago, remaining is 1800, so splashTimeout is
                // posted for 1800 ms and this call returns. With startTime 0 the elapsed time
                // counts as 3000, remaining is 0 and the splash is hidden now.
                if (remaining > 0L) {
                    if (!this.splashPending) {
                        this.splashPending = true;
                        mainHandler.postDelayed(timeout, remaining);
                    }
                    return;
                }
            }

            // The splash is marked finished before any view work, and both queued runnables are
            // removed, so a timeout posted earlier cannot run the dismissal a second time.
            this.splashDone = true;
            this.splashPending = false;
            this.splashCancelled = false;
            mainHandler.removeCallbacks(timeout);
            mainHandler.removeCallbacks(this.hideSplashRunnable);
            ActivityMainBinding var5 = this.binding;
            // Fast path, used for a restored activity: it stops the video and hides the image and
            // the container immediately, with no animation.
            if (fast) {
                if (var5 == null) {
                    ls.j0("binding");
                    throw null;
                }

                var5.splashVideo.stopPlayback();
                var5 = this.binding;
                if (var5 == null) {
                    ls.j0("binding");
                    throw null;
                }

                var5.splashImage.setVisibility(8);
                var5 = this.binding;
                if (var5 == null) {
                    ls.j0("binding");
                    throw null;
                }

                var5.splashContainer.clearAnimation();
                var5 = this.binding;
                if (var5 == null) {
                    ls.j0("binding");
                    throw null;
                }

                var5.splashContainer.setAlpha(0.0F);
                var5 = this.binding;
                if (var5 == null) {
                    ls.j0("binding");
                    throw null;
                }

                var5.splashContainer.setVisibility(8);
                return;
            }

            if (var5 == null) {
                ls.j0("binding");
                throw null;
            }

            // The normal path fades the container to transparent over 250 ms, and PostedStep 11
            // runs when the animation ends.
            var5.splashContainer.animate().alpha(0.0F).setDuration(250L).withEndAction(new PostedStep(this, 11)).start();
        }
    }

    /**
     * Removes the fullscreen view from its container and returns focus to the WebView. notify
     * decides whether the stored callback's onCustomViewHidden is called afterwards.
     */
    public final void hideCustomView(boolean notify) {
        View view = this.customView;
        if (view != null) {
            WebChromeClient.CustomViewCallback callback = this.customViewCallback;
            this.customView = null;
            this.customViewCallback = null;
            ActivityMainBinding var5 = this.binding;
            if (var5 == null) {
                ls.j0("binding");
                throw null;
            }

            var5.customViewContainer.removeView(view);
            // Clears FLAG_KEEP_SCREEN_ON (128) from the window.
            this.getWindow().clearFlags(128);
            ActivityMainBinding var6 = this.binding;
            if (var6 == null) {
                ls.j0("binding");
                throw null;
            }

            var6.webView.requestFocus();
            if (notify && callback != null) {
                callback.onCustomViewHidden();
            }
        }
    }

    /**
     * Switches the WebView cache mode between LOAD_DEFAULT (-1) and LOAD_CACHE_ELSE_NETWORK (1).
     * It writes and logs only when the mode actually changes, so repeated calls with the same
     * state have no effect.
     */
    public final void applyCacheMode(boolean online) {
        // offline: prefer cached content over the network
        int mode = online ? -1 : 1;
        ActivityMainBinding var5 = this.binding;
        if (var5 == null) {
            ls.j0("binding");
            throw null;
        }

        if (var5.webView.getSettings().getCacheMode() != mode) {
            ActivityMainBinding var6 = this.binding;
            if (var6 == null) {
                ls.j0("binding");
                throw null;
            }

            var6.webView.getSettings().setCacheMode(mode);
            Log.d("Maitreyawira_Sync", "Mode cache: ".concat(online ? "normal (online)" : "cache dulu (offline)"));
        }
    }

    /**
     * Turns the fix into JSON, caches it in lastLocationJson for getLast, then pushes it to the
     * page. A checked JSONException from put is rethrown unchecked.
     */
    public final void sendLocationToWeb(Location location) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("lat", location.getLatitude());
            obj.put("lng", location.getLongitude());
            obj.put("accuracy", location.getAccuracy());
            obj.put("time", location.getTime());
            String json = obj.toString();
            json.getClass();
            this.lastLocationJson = json;
            Log.d("Maitreyawira_Loc", "Lokasi personalisasi dikirim ke web (accuracy=" + location.getAccuracy() + "m)");
            this.pushLocationToPage(json);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void pushLocationToPage(String json) {
        // Calls window.__onSimsLocation only if the page has defined it, which the location helper
        // script does. JSONObject.quote turns the JSON into a JavaScript string literal, so the
        // page receives text and parses it itself.
        String js = "if(window.__onSimsLocation){window.__onSimsLocation(" + JSONObject.quote(json) + ");}";
        ActivityMainBinding var3 = this.binding;
        if (var3 == null) {
            ls.j0("binding");
            throw null;
        }

        var3.webView.evaluateJavascript(js, null);
    }

    /**
     * Builds a GET_CONTENT picker from the page's file-input parameters and wraps it in a system
     * chooser sent through fileChooserLauncher. It can also offer a camera capture whose output
     * goes to a new file under cache/uploads. The camera entry is added only when a camera
     * activity resolves and both the temp file and its content URI can be made.
     */
    public final void openFileChooser(FileChooserRequest params, boolean useCamera) {
        this.cameraOutputUri = null;
        Intent fileIntent = new Intent("android.intent.action.GET_CONTENT");
        fileIntent.addCategory("android.intent.category.OPENABLE");
        List mimeTypes = params.mimeTypes;
        fileIntent.setType(mimeTypes.size() == 1 ? (String) mimeTypes.get(0) : "*/*");
        if (mimeTypes.size() > 1) {
            fileIntent.putExtra("android.intent.extra.MIME_TYPES", (String[]) mimeTypes.toArray(new String[0]));
        }

        if (params.allowMultiple) {
            fileIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        }

        Intent cameraIntent = null;
        if (useCamera) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (intent.resolveActivity(this.getPackageManager()) != null) {
                File imageFile;

                try {
                    // The mkdirs result is ignored. If the directory is missing, createTempFile
                    // throws IOException and the chooser opens without the camera entry.
                    File dir = new File(this.getCacheDir(), "uploads");
                    dir.mkdirs();
                    imageFile = File.createTempFile("IMG_", ".jpg", dir);
                    imageFile.getClass();
                } catch (IOException e) {
                    imageFile = null;
                }

                if (imageFile != null) {
                    jm strategy = FileProvider.b(this, this.getPackageName() + ".fileprovider");

                    String contentPath;
                    try {
                        contentPath = imageFile.getCanonicalPath();
                    } catch (IOException e) {
                        Failures.throwIllegalArgument(imageFile, "Failed to resolve canonical path for ");
                        return;
                    }

                    // pick the most specific configured root containing the file
                    Map.Entry currentMatch = null;
                    for (Map.Entry root : (Set<Map.Entry>) strategy.b.entrySet()) {
                        String rootPath = ((File) root.getValue()).getPath();
                        String normalizedPath = FileProvider.d(contentPath);
                        String normalizedRoot = FileProvider.d(rootPath);
                        // A root matches when the path equals it or lies under it followed by a
                        // slash, so /a/cache-old does not match root /a/cache. With roots /a and
                        // /a/b and file /a/b/IMG_1.jpg both match, and /a/b wins, because a later
                        // root must be strictly longer to replace the current match.
                        if (!normalizedPath.equals(normalizedRoot) && !normalizedPath.startsWith(normalizedRoot.concat("/"))
                                || currentMatch != null && rootPath.length() <= ((File) currentMatch.getValue()).getPath().length()) {
                            continue;
                        }
                        currentMatch = root;
                    }

                    if (currentMatch == null) {
                        Failures.throwIllegalArgument(contentPath, "Failed to find configured root that contains ");
                        return;
                    }

                    String rootPath = ((File) currentMatch.getValue()).getPath();
                    // Strips the root and its separator: root /a/b and file /a/b/IMG_1.jpg give
                    // the relative path IMG_1.jpg. A root that already ends in a slash needs no
                    // extra character removed.
                    String relative = rootPath.endsWith("/") ? contentPath.substring(rootPath.length())
                            : contentPath.substring(rootPath.length() + 1);
                    // The URI path is the encoded root name, a slash, then the relative path with
                    // its slashes kept. For example, name cache and relative path
                    // uploads/IMG_1.jpg give cache/uploads/IMG_1.jpg.
                    String data = Uri.encode((String) currentMatch.getKey()) + "/" + Uri.encode(relative, "/");
                    intent.putExtra("output",
                            this.cameraOutputUri = new Uri.Builder().scheme("content").authority(strategy.a).encodedPath(data).build());
                    // FLAG_GRANT_WRITE_URI_PERMISSION (2) lets the camera app write to the content
                    // URI. The same URI is also kept in cameraOutputUri.
                    intent.addFlags(2);
                    cameraIntent = intent;
                }
            }
        }

        Intent chooser = new Intent("android.intent.action.CHOOSER");
        chooser.putExtra("android.intent.extra.INTENT", fileIntent);
        chooser.putExtra("android.intent.extra.TITLE", this.getString(2131886191));
        if (cameraIntent != null) {
            chooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) new Intent[]{cameraIntent});
        }

        try {
            // Set before launching, so the onStop the chooser causes does not mark the app as
            // backgrounded or re-arm the app lock.
            this.launchingExternal = true;
            this.fileChooserLauncher.u0(chooser);
        } catch (ActivityNotFoundException e) {
            // No activity can handle the chooser, so the flag is undone and the page's file input
            // is answered with null. The WebView then stops waiting and can open a chooser again.
            this.launchingExternal = false;
            ValueCallback<Uri[]> callback = this.filePathCallback;
            if (callback != null) {
                callback.onReceiveValue(null);
            }

            this.filePathCallback = null;
        }
    }

    /**
     * Asks the fused location client for one current fix, and returns silently without permission.
     * The call's completion is forwarded into a TaskCompletionSource tied to the cancellation
     * source. Listeners on that task run on the main thread: success goes through SuccessListener
     * to PageResultSender with the client, and failure goes to ResultLogger 24.
     */
    public final void requestLocation() {
        if (!this.hasLocationPermission()) {
            return;
        }

        this.locationRequested = true;
        FusedLocationProviderClient client = new FusedLocationProviderClient(this, this, FusedLocationProviderClient.API,
                NoOptions.NO_OPTIONS, ApiSettings.DEFAULT_SETTINGS);
        CancellationTokenSource cancellation = new CancellationTokenSource(28);
        Priority.checkValid(102);
        CurrentLocationRequest request = new CurrentLocationRequest(10000L, 0, 102, Long.MAX_VALUE, false, 0,
                new WorkSource((WorkSource) null), null);
        Preconditions.checkArgument(!cancellation.tokenTask.isCanceled(), "cancellationToken may not be already canceled");
        TaskApiCallBuilder builder = new TaskApiCallBuilder();
        builder.autoResolveMissingFeatures = true;
        builder.execute = new GetCurrentLocationCall(request, 8, cancellation);
        builder.methodKey = 2415;
        Task call = client.doRead(0, builder.build());
        TaskCompletionSource task = new TaskCompletionSource(cancellation);
        TaskForwarder forward = new TaskForwarder(28, task);
        call.getClass();
        MainThreadExecutor executor = TaskExecutors.MAIN_THREAD;
        call.addOnCompleteListener(executor, forward);
        PageResultSender listener = new PageResultSender(this, 4, client);
        SuccessListener onSuccess = new SuccessListener(5, listener);
        Task result = task.task;
        result.getClass();
        result.addOnSuccessListener(executor, onSuccess);
        result.addOnFailureListener(executor, new ResultLogger(24));
    }

    /**
     * Either a fine or a coarse grant is enough: the result is true when sa.p returns 0 for at
     * least one of the two permissions.
     */
    public final boolean hasLocationPermission() {
        return sa.p(this, "android.permission.ACCESS_FINE_LOCATION") == 0
                || sa.p(this, "android.permission.ACCESS_COARSE_LOCATION") == 0;
    }

    /**
     * On API 28 and lower, when sa.p for WRITE_EXTERNAL_STORAGE is not 0, the save is parked in
     * pendingDownload as a PendingSave and only the permission is requested now. Otherwise
     * DataUrlSaver runs on a new thread, which keeps the work off the UI thread that calls this.
     */
    public final void showDownloadBlobOrSave(String dataUrl, String mime) {
        if (Build.VERSION.SDK_INT <= 28 && sa.p(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            this.pendingDownload = new PendingSave(this, dataUrl, mime);
            this.storagePermissionLauncher.u0("android.permission.WRITE_EXTERNAL_STORAGE");
            return;
        }

        new Thread(new DataUrlSaver(dataUrl, this, mime, 3)).start();
    }

    /**
     * Builds a timestamped download name, using Locale.US so the digits stay ASCII. For image/png
     * the result is Maitreyawira_ followed by the yyyyMMdd_HHmmss stamp and .png. A type that
     * MimeTypeMap does not know gets the .bin extension.
     */
    public static String generateFileName(String mimeType) {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        return "Maitreyawira_" + stamp + "." + (ext == null ? "bin" : ext);
    }

    /**
     * On API 29 and higher, writes the bytes into the public Downloads collection and returns the
     * MediaStore URI. On older versions it writes a file directly, registers it with
     * DownloadManager and returns null. showDownloadNotification posts a notification only for a
     * non-null URI.
     */
    public final Uri saveDownload(byte[] bytes, String fileName, String mimeType) throws IOException,
            IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues values = new ContentValues();
            values.put("_display_name", fileName);
            values.put("mime_type", mimeType);
            // IS_PENDING 1 keeps the entry hidden from other apps until the bytes are written. It
            // is set back to 0 only after a successful write.
            values.put("is_pending", Integer.valueOf(1));
            Uri uri = this.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IOException("Gagal membuat entri MediaStore Downloads");
            }

            try {
                OutputStream stream = this.getContentResolver().openOutputStream(uri);
                if (stream == null) {
                    throw new IOException("Gagal membuka output stream unduhan");
                }

                try (OutputStream out = stream) {
                    out.write(bytes);
                }

                values.clear();
                values.put("is_pending", Integer.valueOf(0));
                this.getContentResolver().update(uri, values, null, null);
                return uri;
            } catch (Exception e) {
                // drop the half-written entry
                this.getContentResolver().delete(uri, null, null);
                throw e;
            }
        }

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // Splits the name at the last dot (46 is the character '.'). A dot at index 0, as in
        // .profile, is not treated as an extension start, so the whole name stays as the base.
        int dot = fileName.lastIndexOf(46, fileName.length() - 1);
        String base = dot > 0 ? fileName.substring(0, dot) : fileName;
        String extension = dot > 0 ? fileName.substring(dot) : "";
        File file = new File(downloads, fileName);
        int counter = 1;
        // avoid overwriting: "name (1).ext", "name (2).ext", ...
        while (file.exists()) {
            file = new File(downloads, new StringBuilder(base).append(" (").append(counter).append(")").append(extension).toString());
            counter++;
        }

        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(bytes);
        }

        // Registers the finished file so it appears in the system Downloads list. It is marked
        // scannable by the media scanner, and the final true asks DownloadManager to show a
        // notification for it.
        this.getSystemService(DownloadManager.class)
                .addCompletedDownload(file.getName(), this.getString(2131886108), true, mimeType, file.getAbsolutePath(),
                        bytes.length, true);
        return null;
    }

    /**
     * Prompts for biometrics when the lock overlay is up and no prompt is running. If biometrics
     * are no longer available, the overlay is removed instead, so the app does not stay locked.
     * The outcome goes to ResultHandler 9.
     */
    public final void checkAppLock() {
        if (this.appLockVisible && !this.authInProgress) {
            if (!this.isBiometricAvailable()) {
                this.hideAppLock();
                return;
            }

            String var1 = this.getString(2131886127);
            var1.getClass();
            String var2 = this.getString(2131886126);
            String var4 = this.getString(2131886115);
            var4.getClass();
            this.showBiometricPrompt(var1, var2, null, var4, new ResultHandler(this, 9));
        }
    }

    /**
     * Shows a BiometricPrompt whose results reach BiometricAuthCallback, which wraps onResult, on
     * the main-thread executor. A non-empty title is required. Because authenticators 255
     * (BIOMETRIC_WEAK) do not include the device credential, a non-empty negative button text is
     * required as well.
     */
    public final void showBiometricPrompt(String title, String subtitle, String description, String negative,
            Function3<Boolean, Integer, String, Unit> onResult) {
        // Set before any validation, so a checkAppLock or a page request arriving meanwhile sees
        // the prompt as busy.
        this.authInProgress = true;
        Executor mainExecutor;
        // getMainExecutor exists from API 28. Older versions wrap a main-looper Handler in
        // HandlerExecutor instead.
        if (Build.VERSION.SDK_INT >= 28) {
            mainExecutor = this.getMainExecutor();
        } else {
            Handler mainHandler = new Handler(this.getMainLooper());
            mainExecutor = new HandlerExecutor(mainHandler, 2);
        }

        mainExecutor.getClass();
        BiometricAuthCallback callback = new BiometricAuthCallback(this, onResult);
        // An empty subtitle or description becomes null, so the empty strings sent by the page
        // bridge leave those lines out of the prompt.
        if (subtitle == null || subtitle.length() == 0) {
            subtitle = null;
        }

        if (description == null || description.length() == 0) {
            description = null;
        }

        if (!TextUtils.isEmpty(title)) {
            boolean credentialAllowed = AuthenticatorUtils.isDeviceCredentialAllowed(255);
            if (TextUtils.isEmpty(negative) && !credentialAllowed) {
                Failures.throwIllegalArgument("Negative text must be set and non-empty.");
                return;
            }

            if (!TextUtils.isEmpty(negative) && credentialAllowed) {
                Failures.throwIllegalArgument("Negative text must not be set if device credential authentication is allowed.");
                return;
            }

            PromptInfo info = new PromptInfo(title, subtitle, description, negative);
            try {
                BiometricPrompt prompt = new BiometricPrompt();
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                BiometricViewModel viewModel = new ViewModelProvider(this).get(BiometricViewModel.class);
                prompt.clientFragmentManager = fragmentManager;
                viewModel.clientExecutor = mainExecutor;
                viewModel.clientCallback = callback;
                prompt.authenticate(info);
                return;
            } catch (Exception e) {
                this.authInProgress = false;
                onResult.invoke(Boolean.FALSE, -1, e.getMessage());
                return;
            }
        }

        Failures.throwIllegalArgument("Title must be set and non-empty.");
    }

    /**
     * Hands an ordinary HTTP download to DownloadManager, saving it to the public Downloads folder
     * under the name URLUtil guesses from the URL, Content-Disposition and type. On API 33 and
     * higher the notification permission request is fired without waiting, so the enqueue goes
     * ahead whatever the user answers.
     */
    public final void enqueueDownload(String url, String userAgent, String contentDisposition, String mimeType) {
        if (Build.VERSION.SDK_INT >= 33 && sa.p(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            this.notificationPermissionLauncher.u0("android.permission.POST_NOTIFICATIONS");
        }

        String guessFileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        // The WebView's cookies for this URL and its user agent are copied onto the request.
        // DownloadManager fetches outside the WebView, and without them the request would arrive
        // without the page's session.
        String cookie = CookieManager.getInstance().getCookie(url);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        if (cookie != null && cookie.length() != 0) {
            request.addRequestHeader("Cookie", cookie);
        }

        if (userAgent != null && userAgent.length() != 0) {
            request.addRequestHeader("User-Agent", userAgent);
        }

        if (mimeType != null && mimeType.length() != 0) {
            request.setMimeType(mimeType);
        }

        request.setTitle(guessFileName);
        request.setDescription(this.getString(2131886108));
        // VISIBILITY_VISIBLE_NOTIFY_COMPLETED (1): the system notification stays visible during
        // the download and after it completes.
        request.setNotificationVisibility(1);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, guessFileName);

        try {
            this.getSystemService(DownloadManager.class).enqueue(request);
            Toast.makeText(this, this.getString(2131886177, guessFileName), 0).show();
        } catch (Exception e) {
            Toast.makeText(this, 2131886173, 0).show();
        }
    }

    /**
     * Recovery path from the offline screen. It clears loadFailed, lets the splash finish on its
     * normal schedule, swaps the offline view for the WebView container and loads the home URL
     * again.
     */
    public final void showHomePage() {
        this.loadFailed = false;
        this.hideSplash(false);
        ActivityMainBinding var2 = this.binding;
        if (var2 == null) {
            ls.j0("binding");
            throw null;
        }

        var2.offlineView.setVisibility(8);
        var2 = this.binding;
        if (var2 == null) {
            ls.j0("binding");
            throw null;
        }

        var2.swipeRefresh.setVisibility(0);
        var2 = this.binding;
        if (var2 == null) {
            ls.j0("binding");
            throw null;
        }

        var2.webView.loadUrl(this.homeUrl.getValue());
    }

    /**
     * Queues PostedStep 2 on the root view for the next pass of the main loop, and steps 3, 5, 6,
     * 7 and 8 at 1.5, 3, 6, 12 and 25 seconds. Because they are posted on the root view, all of
     * them run on the UI thread.
     */
    public final void scheduleDelayedActions() {
        ActivityMainBinding var1 = this.binding;
        if (var1 == null) {
            ls.j0("binding");
            throw null;
        }

        var1.root.post(new PostedStep(this, 2));
        var1 = this.binding;
        if (var1 == null) {
            ls.j0("binding");
            throw null;
        }

        var1.root.postDelayed(new PostedStep(this, 3), 1500L);
        var1 = this.binding;
        if (var1 == null) {
            ls.j0("binding");
            throw null;
        }

        var1.root.postDelayed(new PostedStep(this, 5), 3000L);
        var1 = this.binding;
        if (var1 == null) {
            ls.j0("binding");
            throw null;
        }

        var1.root.postDelayed(new PostedStep(this, 6), 6000L);
        var1 = this.binding;
        if (var1 == null) {
            ls.j0("binding");
            throw null;
        }

        var1.root.postDelayed(new PostedStep(this, 7), 12000L);
        var1 = this.binding;
        if (var1 == null) {
            ls.j0("binding");
            throw null;
        }

        var1.root.postDelayed(new PostedStep(this, 8), 25000L);
    }

    /**
     * Registers the stored FCM token with the site from inside the page, so the request carries
     * the page's session cookie and CSRF token. It does nothing when the token is already marked
     * registered, when no token is stored, when trustedPage is false, or when the WebView is not
     * showing a logged-in app page.
     */
    public final void registerFcmToken() {
        boolean onMemberPage = false;
        if (!this.getSharedPreferences("fcm_prefs", 0).getBoolean("registered", false)) {
            String token = this.getSharedPreferences("fcm_prefs", 0).getString("token", null);
            if (token == null || StringsKt.isBlank(token)) {
                Log.d("Maitreyawira_FCM", "skip register: token belum ada");
                return;
            }

            // logged_in in biometric_prefs must also be set. Otherwise onMemberPage stays false,
            // and the skip is logged with the current URL.
            if (this.trustedPage) {
                if (this.getSharedPreferences("biometric_prefs", 0).getBoolean("logged_in", false)) {
                    ActivityMainBinding var3 = this.binding;
                    if (var3 == null) {
                        ls.j0("binding");
                        throw null;
                    }

                    String current = var3.webView.getUrl();
                    if (current != null) {
                        Uri uri = Uri.parse(current);
                        if (uri != null && this.isAppHost(uri.getHost())) {
                            String path = uri.getPath();
                            String trimmed;
                            String template;
                            // The first path segment, lower-cased, identifies the page.
                            // /Login/form gives login, so registration waits, and /dashboard/3
                            // gives dashboard. A path of / trims to an empty string and counts as
                            // a member page.
                            if (path != null && (trimmed = StringsKt.trim(path, '/')) != null) {
                                template = StringsKt.substringBefore(trimmed, '/', trimmed).toLowerCase(Locale.ROOT);
                                template.getClass();
                            } else {
                                template = null;
                            }

                            onMemberPage = !(template == null ? "" : template).equals("login");
                        }
                    }
                }

                ActivityMainBinding var4 = this.binding;
                if (!onMemberPage) {
                    if (var4 == null) {
                        ls.j0("binding");
                        throw null;
                    }

                    Log.d("Maitreyawira_FCM", "skip register: belum login (url=" + var4.webView.getUrl() + ")");
                    return;
                }

                // The injected script guards against a second run with
                // window.__mwFcmRegisterInFlight, checks again for the login page, reads the
                // csrf-token meta tag and POSTs the token to /notifications/fcm-token. Statuses
                // 419, 401 and 500 and network errors are retried up to five attempts, waiting
                // 1200 ms times the attempt number (1.2, 2.4, 3.6 and 4.8 s). Each outcome ends in
                // AndroidFcm.onRegisterResult whenever that bridge exists.
                if (var4 == null) {
                    ls.j0("binding");
                    throw null;
                }

                // posts the token to the site with the page's CSRF token, retrying on transient failures
                var4.webView.evaluateJavascript(StringsKt.trimIndent("\n            (function () {\n              try {\n                if (window.__mwFcmRegisterInFlight) return;\n                window.__mwFcmRegisterInFlight = true;\n                var token = "
                        + JSONObject.quote(token)
                        + ";\n                var path = (location.pathname || '').replace(/^\\/+|\\/+$/g, '').split('/')[0].toLowerCase();\n                if (path === 'login') {\n                  window.__mwFcmRegisterInFlight = false;\n                  if (window.AndroidFcm) AndroidFcm.onRegisterResult(0, 0, 'guest-page');\n                  return;\n                }\n                var m = document.querySelector('meta[name=\"csrf-token\"]');\n                if (!m || !m.content) {\n                  window.__mwFcmRegisterInFlight = false;\n                  if (window.AndroidFcm) AndroidFcm.onRegisterResult(0, 0, 'no-csrf');\n                  return;\n                }\n                function done(ok, status, detail) {\n                  window.__mwFcmRegisterInFlight = false;\n                  if (window.AndroidFcm) AndroidFcm.onRegisterResult(ok ? 1 : 0, status, detail || '');\n                }\n                function send(attempt) {\n                  fetch('/notifications/fcm-token', {\n                    method: 'POST',\n                    headers: {\n                      'X-CSRF-TOKEN': m.content,\n                      'Content-Type': 'application/json',\n                      'Accept': 'application/json',\n                      'X-Requested-With': 'XMLHttpRequest'\n                    },\n                    credentials: 'same-origin',\n                    body: JSON.stringify({ token: token, device_type: 'android' })\n                  }).then(function (r) {\n                    return r.text().then(function (text) {\n                      var j = null;\n                      try { j = text ? JSON.parse(text) : null; } catch (eParse) {}\n                      if (r.ok && j && j.ok === true) {\n                        done(true, r.status, 'ok');\n                      } else if (attempt < 5 && (r.status === 419 || r.status === 401 || r.status === 500)) {\n                        setTimeout(function () { send(attempt + 1); }, 1200 * attempt);\n                      } else {\n                        done(false, r.status, (text || 'http-' + r.status).substring(0, 120));\n                      }\n                    });\n                  }).catch(function () {\n                    if (attempt < 5) setTimeout(function () { send(attempt + 1); }, 1200 * attempt);\n                    else done(false, -1, 'network');\n                  });\n                }\n                send(1);\n              } catch (e) {\n                window.__mwFcmRegisterInFlight = false;\n                if (window.AndroidFcm) AndroidFcm.onRegisterResult(0, -1, 'js-error');\n              }\n            })();\n        "),
                        null);
            }
        }
    }

    /**
     * Shows the offline screen in place of the WebView container and stops any refresh spinner.
     * The splash is dismissed through the normal path, so it still keeps its minimum time.
     */
    public final void showOfflineView() {
        this.hideSplash(false);
        ActivityMainBinding var1 = this.binding;
        if (var1 == null) {
            ls.j0("binding");
            throw null;
        }

        var1.swipeRefresh.setRefreshing(false);
        var1 = this.binding;
        if (var1 == null) {
            ls.j0("binding");
            throw null;
        }

        var1.swipeRefresh.setVisibility(8);
        var1 = this.binding;
        if (var1 == null) {
            ls.j0("binding");
            throw null;
        }

        var1.offlineView.setVisibility(0);
    }

    /**
     * Clears the overlay flag and hides the overlay. authInProgress is left unchanged.
     */
    public final void hideAppLock() {
        this.appLockVisible = false;
        ActivityMainBinding var1 = this.binding;
        if (var1 == null) {
            ls.j0("binding");
            throw null;
        }

        var1.appLockOverlay.setVisibility(8);
    }

    /**
     * Reveals the three lock-screen buttons that onStart hides when it raises the overlay. Once
     * the overlay is gone, it does nothing.
     */
    public final void showToolbar() {
        if (!this.appLockVisible) {
            return;
        }

        ActivityMainBinding var1 = this.binding;
        if (var1 == null) {
            ls.j0("binding");
            throw null;
        }

        var1.lockPrimaryButton.setVisibility(0);
        var1 = this.binding;
        if (var1 == null) {
            ls.j0("binding");
            throw null;
        }

        var1.lockSecondaryButton.setVisibility(0);
        var1 = this.binding;
        if (var1 == null) {
            ls.j0("binding");
            throw null;
        }

        var1.lockTertiaryButton.setVisibility(0);
    }

    /**
     * Sets FLAG_SECURE (0x2000) on app-host pages whose first path segment is forum or inbox, and
     * clears it everywhere else, including on other hosts. For example, /Inbox/12 lower-cases to
     * inbox and is secured, while /forums is not. The window flags change only when the wanted
     * state differs from the current one.
     */
    public final void updateSecureFlag(String url) {
        // the forum and inbox sections are protected from screenshots
        boolean secure = false;
        if (url != null) {
            Uri uri = Uri.parse(url);
            if (uri != null && this.isAppHost(uri.getHost())) {
                String path = uri.getPath();
                String trimmed;
                String template;
                if (path != null && (trimmed = StringsKt.trim(path, '/')) != null) {
                    template = StringsKt.substringBefore(trimmed, '/', trimmed).toLowerCase(Locale.ROOT);
                    template.getClass();
                } else {
                    template = null;
                }

                secure = Intrinsics.areEqual(template, "forum") || Intrinsics.areEqual(template, "inbox");
            }
        }

        boolean secureNow = (this.getWindow().getAttributes().flags & 0x2000) != 0;
        if (secure == secureNow) {
            return;
        }

        if (secure) {
            this.getWindow().setFlags(8192, 8192);
            return;
        }

        this.getWindow().clearFlags(8192);
    }

    /**
     * Opens a link outside the WebView. intent: URIs are parsed with URI_INTENT_SCHEME (1), and
     * any other scheme becomes an ACTION_VIEW. A parse failure shows the error toast and returns.
     */
    public final void openExternalUri(Uri uri) {
        Intent intent1;
        try {
            String scheme = uri.getScheme();
            if (scheme != null && scheme.equalsIgnoreCase("intent")) {
                intent1 = Intent.parseUri(uri.toString(), 1);
            } else {
                intent1 = new Intent("android.intent.action.VIEW", uri);
            }
        } catch (Exception e) {
            Toast.makeText(this, 2131886310, 0).show();
            return;
        }

        // only let the intent reach browsable activities, never a fixed component
        intent1.addCategory("android.intent.category.BROWSABLE");
        intent1.setComponent(null);
        intent1.setSelector(null);
        // FLAG_ACTIVITY_NEW_TASK (268435456) starts the target in its own task.
        intent1.addFlags(268435456);

        try {
            // The flag is set before startActivity so the resulting onStop and onStart are treated
            // as a round trip. It is cleared again if nothing can handle the intent.
            this.launchingExternal = true;
            this.startActivity(intent1);
        } catch (ActivityNotFoundException e) {
            this.launchingExternal = false;
            Toast.makeText(this, 2131886310, 0).show();
        }
    }

    /**
     * Loads a link carried by an intent and reports whether it did. The first non-null extra among
     * extra_url, url and link is used, so an empty extra_url stops the search and the method
     * returns false. Links on other hosts are ignored and also return false, which lets onCreate
     * fall back to the home page.
     */
    public final boolean handleIntentUrl(Intent intent) {
        String url;
        if (intent == null || (url = intent.getStringExtra("extra_url")) == null) {
            if (intent != null) {
                url = intent.getStringExtra("url");
            } else {
                url = null;
            }

            if (url == null) {
                if (intent != null) {
                    url = intent.getStringExtra("link");
                } else {
                    url = null;
                }
            }
        }

        if (url != null && url.length() != 0) {
            String host = Uri.parse(url).getHost();
            if (host == null) {
                // a relative link is resolved against the home URL
                ActivityMainBinding var4 = this.binding;
                if (var4 == null) {
                    ls.j0("binding");
                    throw null;
                }

                WebView webView = var4.webView;
                String base = this.homeUrl.getValue();
                char[] slash = {'/'};
                base.getClass();
                CharSequence trimmedBase = "";
                for (int position = base.length() - 1; position >= 0; position--) {
                    if (!ArraysKt.contains(slash, base.charAt(position))) {
                        trimmedBase = base.subSequence(0, position + 1);
                        break;
                    }
                }

                CharSequence trimmedPath = "";
                int length = url.length();
                for (int position = 0; position < length; position++) {
                    if (!ArraysKt.contains(slash, url.charAt(position))) {
                        trimmedPath = url.subSequence(position, url.length());
                        break;
                    }
                }

                webView.loadUrl(trimmedBase.toString() + "/" + trimmedPath.toString());
                return true;
            }

            // Absolute links are loaded only when their host is the home host or a subdomain of
            // it.
            if (this.isAppHost(host)) {
                ActivityMainBinding var9 = this.binding;
                if (var9 == null) {
                    ls.j0("binding");
                    throw null;
                }

                var9.webView.loadUrl(url);
                return true;
            }
        }

        return false;
    }

    /**
     * Online means the active network has both INTERNET (12) and VALIDATED (16). No capabilities,
     * as with no active network, returns false, and a network that has not passed validation, such
     * as a captive portal, also counts as offline.
     */
    public final boolean isOnline() {
        ConnectivityManager cm = this.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) {
            return false;
        }

        return caps.hasCapability(12) && caps.hasCapability(16);
    }

    /**
     * Lays out the splash for the current orientation while the splash is still showing. Before
     * binding exists, or after splashDone, it does nothing. force rebuilds even when the
     * orientation is unchanged, as onCreate needs for the first layout.
     */
    public final void updateVideoLayout(boolean force, Configuration newConfig) {
        ActivityMainBinding var3 = this.binding;
        if (var3 != null && !this.splashDone) {
            boolean isLandscape = newConfig.orientation == 2;
            // Same orientation: only the video is laid out again, and the current playback is left
            // alone.
            if (!force && isLandscape == this.landscape) {
                var3.splashVideo.requestLayout();
                return;
            }

            this.landscape = isLandscape;
            // MATCH_PARENT in both directions with gravity 17 (center). The image is made visible
            // again while the video source for the new orientation is set.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1, 17);
            ActivityMainBinding var4 = this.binding;
            if (var4 == null) {
                ls.j0("binding");
                throw null;
            }

            var4.splashVideo.setLayoutParams(params);
            var4 = this.binding;
            if (var4 == null) {
                ls.j0("binding");
                throw null;
            }

            var4.splashImage.setLayoutParams(params);
            var4 = this.binding;
            if (var4 == null) {
                ls.j0("binding");
                throw null;
            }

            var4.splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            var4 = this.binding;
            if (var4 == null) {
                ls.j0("binding");
                throw null;
            }

            var4.splashImage.setImageResource(2131230973);
            var4 = this.binding;
            if (var4 == null) {
                ls.j0("binding");
                throw null;
            }

            var4.splashImage.setVisibility(0);
            int videoRes = isLandscape ? 2131820546 : 2131820545;
            var4 = this.binding;
            if (var4 == null) {
                ls.j0("binding");
                throw null;
            }

            var4.splashVideo.setVideoURI(Uri.parse("android.resource://" + this.getPackageName() + "/" + videoRes));
        }
    }

    /**
     * True only when canAuthenticate reports success (0). Any error code, such as no enrolled
     * biometrics, counts as unavailable.
     */
    public final boolean isBiometricAvailable() {
        return new BiometricManager(new BiometricManager.DefaultInjector(this)).canAuthenticate() == 0;
    }

    /**
     * Answers a page request made through SimsBiometric.authenticate. The payload is success true
     * on success; on failure it adds error (defaulting to the word error) and code, for example
     * success false, error busy, code -1. Both the id and the payload are quoted as JavaScript
     * strings. The helper script parses the payload and resolves the promise stored under that id,
     * and ignores ids it no longer holds.
     */
    public final void notifyBiometricResult(String requestId, boolean success, String error, int code) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("success", success);
            if (!success) {
                obj.put("error", error == null ? "error" : error);
                obj.put("code", code);
            }

            String payload = obj.toString();
            payload.getClass();
            String js = "if(window.__onSimsBiometricResult){window.__onSimsBiometricResult(" + JSONObject.quote(requestId) + ","
                    + JSONObject.quote(payload) + ");}";
            ActivityMainBinding var9 = this.binding;
            if (var9 == null) {
                ls.j0("binding");
                throw null;
            }

            var9.webView.evaluateJavascript(js, null);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds the binding, then sets up the splash, WebView, bridges, network watching, lock
     * buttons and Firebase, and finally decides what to load. Any checked exception thrown along
     * the way, such as NameNotFoundException from getPackageInfo, is rethrown unchecked by
     * sneakyThrow.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            View view = this.getLayoutInflater().inflate(2131492892, null, false);
            // id holds the resource id of the view currently being looked up, so when a lookup
            // fails the error message can name that view. Each break leaves created null.
            int id;
            ActivityMainBinding created = null;
            lookup: {
                id = 2131296346;
                MaterialButton lockTertiaryButton = ViewBindings.findChildViewById(view, 2131296346);
                if (lockTertiaryButton == null) {
                    break lookup;
                }
                id = 2131296347;
                MaterialButton lockSecondaryButton = ViewBindings.findChildViewById(view, 2131296347);
                if (lockSecondaryButton == null) {
                    break lookup;
                }
                id = 2131296348;
                MaterialButton retryButton = ViewBindings.findChildViewById(view, 2131296348);
                if (retryButton == null) {
                    break lookup;
                }
                id = 2131296349;
                MaterialButton lockPrimaryButton = ViewBindings.findChildViewById(view, 2131296349);
                if (lockPrimaryButton == null) {
                    break lookup;
                }
                id = 2131296372;
                // Some views are checked for presence but not kept, so the layout must still
                // contain them.
                if ((LinearLayout) ViewBindings.findChildViewById(view, 2131296372) == null) {
                    break lookup;
                }
                id = 2131296425;
                if ((TextView) ViewBindings.findChildViewById(view, 2131296425) == null) {
                    break lookup;
                }
                id = 2131296426;
                LinearLayout offlineView = ViewBindings.findChildViewById(view, 2131296426);
                if (offlineView == null) {
                    break lookup;
                }
                id = 2131296490;
                if ((ImageView) ViewBindings.findChildViewById(view, 2131296490) == null) {
                    break lookup;
                }
                id = 2131296491;
                LinearLayout appLockOverlay = ViewBindings.findChildViewById(view, 2131296491);
                if (appLockOverlay == null) {
                    break lookup;
                }
                FrameLayout root = (FrameLayout) view;
                id = 2131296648;
                ImageView splashImage = ViewBindings.findChildViewById(view, 2131296648);
                if (splashImage == null) {
                    break lookup;
                }
                id = 2131296649;
                TextView splashVersion = ViewBindings.findChildViewById(view, 2131296649);
                if (splashVersion == null) {
                    break lookup;
                }
                id = 2131296650;
                CenterCropVideoView splashVideo = ViewBindings.findChildViewById(view, 2131296650);
                if (splashVideo == null) {
                    break lookup;
                }
                id = 2131296651;
                FrameLayout splashContainer = ViewBindings.findChildViewById(view, 2131296651);
                if (splashContainer == null) {
                    break lookup;
                }
                id = 2131296671;
                SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, 2131296671);
                if (swipeRefresh == null) {
                    break lookup;
                }
                id = 2131296733;
                WebView webView = ViewBindings.findChildViewById(view, 2131296733);
                if (webView == null) {
                    break lookup;
                }
                created = new ActivityMainBinding(root, lockTertiaryButton, lockSecondaryButton, retryButton,
                        lockPrimaryButton, offlineView, appLockOverlay, root, splashImage, splashVersion, splashVideo,
                        splashContainer, swipeRefresh, webView);
            }

            if (created == null) {
                Failures.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                return;
            }

            this.binding = created;
            this.setContentView(created.root);
            // A null bundle means a fresh start: startTime is recorded for the minimum splash
            // duration, the splash and its version label are shown, and the video listeners are
            // attached. A restored activity skips the splash through the fast path, because
            // restoreState below brings the page straight back.
            if (bundle == null) {
                this.startTime = SystemClock.elapsedRealtime();
                ActivityMainBinding var1 = this.binding;
                if (var1 == null) {
                    ls.j0("binding");
                    throw null;
                }

                var1.splashContainer.setAlpha(1.0F);
                var1 = this.binding;
                if (var1 == null) {
                    ls.j0("binding");
                    throw null;
                }

                var1.splashContainer.setVisibility(0);
                var1 = this.binding;
                if (var1 == null) {
                    ls.j0("binding");
                    throw null;
                }

                var1.splashImage.setVisibility(0);
                var1 = this.binding;
                if (var1 == null) {
                    ls.j0("binding");
                    throw null;
                }

                var1.splashVersion.setText("V" + this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName);
                var1 = this.binding;
                if (var1 == null) {
                    ls.j0("binding");
                    throw null;
                }

                var1.splashVideo.setOnInfoListener(new SplashInfoListener(this));
                var1 = this.binding;
                if (var1 == null) {
                    ls.j0("binding");
                    throw null;
                }

                var1.splashVideo.setOnPreparedListener(new SplashPreparedListener(this));
                var1 = this.binding;
                if (var1 == null) {
                    ls.j0("binding");
                    throw null;
                }

                var1.splashVideo.setOnCompletionListener(new SplashCompletionListener(this));
                var1 = this.binding;
                if (var1 == null) {
                    ls.j0("binding");
                    throw null;
                }

                var1.splashVideo.setOnErrorListener(new SplashErrorListener(this));
                Configuration configuration = this.getResources().getConfiguration();
                configuration.getClass();
                // force is true so the first layout is built even though landscape still holds its
                // default value.
                this.updateVideoLayout(true, configuration);
            } else {
                this.hideSplash(true);
            }

            CookieManager cookies = CookieManager.getInstance();
            cookies.setAcceptCookie(true);
            ActivityMainBinding var2 = this.binding;
            if (var2 == null) {
                ls.j0("binding");
                throw null;
            }

            // Cookies are accepted for the page's own site, and third-party cookies are refused in
            // this WebView.
            cookies.setAcceptThirdPartyCookies(var2.webView, false);
            var2 = this.binding;
            if (var2 == null) {
                ls.j0("binding");
                throw null;
            }

            // JavaScript must be on for the bridges and helper scripts. File and content access
            // are off, mixed content is never allowed (1), zoom is disabled, and pages can start
            // media playback without a tap.
            WebSettings settings = var2.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setMediaPlaybackRequiresUserGesture(false);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setAllowFileAccess(false);
            settings.setAllowContentAccess(false);
            settings.setMixedContentMode(1);
            settings.setSupportZoom(false);
            settings.setBuiltInZoomControls(false);
            settings.setDisplayZoomControls(false);
            if (Build.VERSION.SDK_INT >= 26) {
                // The Safe Browsing setter exists from API 26.
                settings.setSafeBrowsingEnabled(true);
            }

            // LOAD_DEFAULT (-1) is set here, and applyCacheMode below switches to cache-first if
            // the device is offline at launch.
            settings.setCacheMode(-1);
            settings.setGeolocationEnabled(true);
            var2 = this.binding;
            if (var2 == null) {
                ls.j0("binding");
                throw null;
            }

            var2.webView.setOverScrollMode(2);
            var2 = this.binding;
            if (var2 == null) {
                ls.j0("binding");
                throw null;
            }

            var2.webView.setWebViewClient(new AppWebViewClient(this));
            var2 = this.binding;
            if (var2 == null) {
                ls.j0("binding");
                throw null;
            }

            var2.webView.setWebChromeClient(new AppWebChromeClient(this));
            var2 = this.binding;
            if (var2 == null) {
                ls.j0("binding");
                throw null;
            }

            // Each bridge becomes a window global under the given name. Its methods run on a
            // WebView background thread and check trustedPage before acting.
            var2.webView.addJavascriptInterface(new FcmBridge(), "AndroidFcm");
            var2 = this.binding;
            if (var2 == null) {
                ls.j0("binding");
                throw null;
            }

            var2.webView.addJavascriptInterface(new BiometricBridge(), "AndroidBiometric");
            var2 = this.binding;
            if (var2 == null) {
                ls.j0("binding");
                throw null;
            }

            var2.webView.addJavascriptInterface(new LocationBridge(), "AndroidLocation");
            // The three helper scripts are handed to mg0.a with origin * only when pg0.a accepts
            // DOCUMENT_START_SCRIPT. Without it, SimsBiometric and SimsLocation are not defined,
            // and pages can reach only the raw Android bridges.
            if (pg0.a("DOCUMENT_START_SCRIPT")) {
                // disables WebAuthn inside the app
                var2 = this.binding;
                if (var2 == null) {
                    ls.j0("binding");
                    throw null;
                }

                WebView webView = var2.webView;
                Set<String> origins = Collections.singleton("*");
                origins.getClass();
                // The platform-authenticator checks are replaced so they resolve false, and get or
                // create calls carrying publicKey reject with NotAllowedError. Other credential
                // requests still go to the saved original functions.
                mg0.a(webView, "(function () {\n  try {\n    if (window.PublicKeyCredential) {\n      window.PublicKeyCredential.isUserVerifyingPlatformAuthenticatorAvailable =\n        function () { return Promise.resolve(false); };\n      if (window.PublicKeyCredential.isConditionalMediationAvailable) {\n        window.PublicKeyCredential.isConditionalMediationAvailable =\n          function () { return Promise.resolve(false); };\n      }\n    }\n    if (navigator.credentials) {\n      var g = navigator.credentials.get ? navigator.credentials.get.bind(navigator.credentials) : null;\n      var c = navigator.credentials.create ? navigator.credentials.create.bind(navigator.credentials) : null;\n      navigator.credentials.get = function (o) {\n        if (o && o.publicKey) {\n          return Promise.reject(new DOMException('WebAuthn tidak didukung di aplikasi ini.', 'NotAllowedError'));\n        }\n        return g ? g(o) : Promise.reject(new DOMException('Not supported', 'NotSupportedError'));\n      };\n      navigator.credentials.create = function (o) {\n        if (o && o.publicKey) {\n          return Promise.reject(new DOMException('WebAuthn tidak didukung di aplikasi ini.', 'NotAllowedError'));\n        }\n        return c ? c(o) : Promise.reject(new DOMException('Not supported', 'NotSupportedError'));\n      };\n    }\n  } catch (e) {}\n})();",
                        origins);
                // exposes window.SimsBiometric on top of the native bridge
                var2 = this.binding;
                if (var2 == null) {
                    ls.j0("binding");
                    throw null;
                }

                WebView webView1 = var2.webView;
                Set<String> origins1 = Collections.singleton("*");
                origins1.getClass();
                // Wraps AndroidBiometric in promises. authenticate stores resolve under an id such
                // as b3_1234, built from a counter and performance.now, and then calls the bridge.
                // __onSimsBiometricResult later resolves that promise with the payload from
                // notifyBiometricResult. A bridge exception resolves at once with bridge_error.
                // The script exits early if SimsBiometric already exists or AndroidBiometric is
                // missing.
                mg0.a(webView1,
                        "(function () {\n  try {\n    if (!window.AndroidBiometric || window.SimsBiometric) return;\n    var pending = {};\n    var seq = 0;\n    window.__onSimsBiometricResult = function (id, json) {\n      var cb = pending[id];\n      if (!cb) return;\n      delete pending[id];\n      var res;\n      try { res = JSON.parse(json); } catch (e) { res = { success: false, error: 'parse_error' }; }\n      cb(res);\n    };\n    window.SimsBiometric = {\n      isAvailable: function () {\n        try { return !!AndroidBiometric.isAvailable(); } catch (e) { return false; }\n      },\n      isAppLockEnabled: function () {\n        try { return !!AndroidBiometric.isAppLockEnabled(); } catch (e) { return false; }\n      },\n      setAppLockEnabled: function (v) {\n        try { AndroidBiometric.setAppLockEnabled(!!v); } catch (e) {}\n      },\n      authenticate: function (opts) {\n        opts = opts || {};\n        return new Promise(function (resolve) {\n          var id = 'b' + (++seq) + '_' +\n            (window.performance && performance.now ? Math.floor(performance.now()) : 0);\n          pending[id] = resolve;\n          try {\n            AndroidBiometric.authenticate(\n              id,\n              opts.title || '',\n              opts.subtitle || '',\n              opts.description || ''\n            );\n          } catch (e) {\n            delete pending[id];\n            resolve({ success: false, error: 'bridge_error' });\n          }\n        });\n      }\n    };\n  } catch (e) {}\n})();",
                        origins1);
                // exposes window.SimsLocation on top of the native bridge
                var2 = this.binding;
                if (var2 == null) {
                    ls.j0("binding");
                    throw null;
                }

                WebView webView2 = var2.webView;
                Set<String> origins2 = Collections.singleton("*");
                origins2.getClass();
                // Defines window.__onSimsLocation, which pushLocationToPage calls. It stores the
                // fix in SimsLocation.last, fires a sims:location event, and resolves every
                // promise queued by request() before emptying the queue. request() resolves null
                // at once when the bridge is missing or throws. On install, last is seeded from
                // AndroidLocation.getLast().
                mg0.a(webView2,
                        "(function () {\n  try {\n    if (window.SimsLocation) return;\n    window.__simsLocationWaiters = window.__simsLocationWaiters || [];\n    window.__onSimsLocation = function (json) {\n      var loc;\n      try { loc = JSON.parse(json); } catch (e) { return; }\n      window.SimsLocation.last = loc;\n      try {\n        window.dispatchEvent(new CustomEvent('sims:location', { detail: loc }));\n      } catch (e) {}\n      var waiters = window.__simsLocationWaiters;\n      window.__simsLocationWaiters = [];\n      waiters.forEach(function (resolve) { try { resolve(loc); } catch (e) {} });\n    };\n    window.SimsLocation = {\n      last: null,\n      isAvailable: function () { return !!window.AndroidLocation; },\n      hasPermission: function () {\n        try { return !!AndroidLocation.hasPermission(); } catch (e) { return false; }\n      },\n      getLast: function () {\n        try {\n          var j = window.AndroidLocation ? AndroidLocation.getLast() : null;\n          return j ? JSON.parse(j) : (window.SimsLocation.last || null);\n        } catch (e) { return window.SimsLocation.last || null; }\n      },\n      request: function () {\n        return new Promise(function (resolve) {\n          if (!window.AndroidLocation) { resolve(null); return; }\n          window.__simsLocationWaiters.push(resolve);\n          try { AndroidLocation.request(); } catch (e) { resolve(null); }\n        });\n      }\n    };\n    try {\n      var j0 = window.AndroidLocation ? AndroidLocation.getLast() : null;\n      if (j0) { window.SimsLocation.last = JSON.parse(j0); }\n    } catch (e) {}\n  } catch (e) {}\n})();",
                        origins2);
            }

            var2 = this.binding;
            if (var2 == null) {
                ls.j0("binding");
                throw null;
            }

            // AndroidDownloader is added outside the feature check, so data-URL saving works
            // whether or not the helper scripts were installed.
            var2.webView.addJavascriptInterface(new DownloadBridge(), "AndroidDownloader");
            var2 = this.binding;
            if (var2 == null) {
                ls.j0("binding");
                throw null;
            }

            var2.webView.setDownloadListener(new PageDownloadListener(this));
            // The initial cache mode reflects connectivity at launch. A failed callback
            // registration is only logged, and onDestroy tolerates unregistering a callback that
            // was never registered.
            this.applyCacheMode(this.isOnline());
            try {
                this.getSystemService(ConnectivityManager.class).registerDefaultNetworkCallback(this.networkCallback);
            } catch (Exception e) {
                Log.w("Maitreyawira_Sync", "Gagal mendaftar network callback", e);
            }

            var2 = this.binding;
            if (var2 == null) {
                ls.j0("binding");
                throw null;
            }

            // Pull-to-refresh is turned off: it is disabled, not refreshing, and has no listener.
            var2.swipeRefresh.setEnabled(false);
            var2 = this.binding;
            if (var2 == null) {
                ls.j0("binding");
                throw null;
            }

            var2.swipeRefresh.setRefreshing(false);
            var2 = this.binding;
            if (var2 == null) {
                ls.j0("binding");
                throw null;
            }

            var2.swipeRefresh.setOnRefreshListener(null);
            // BackPressHandler is registered with this activity as its lifecycle owner, so it is
            // removed when the activity is destroyed.
            this.getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this));
            var2 = this.binding;
            if (var2 == null) {
                ls.j0("binding");
                throw null;
            }

            var2.retryButton.setOnClickListener(new ButtonClickListener(this, 0));
            var2 = this.binding;
            if (var2 == null) {
                ls.j0("binding");
                throw null;
            }

            var2.lockPrimaryButton.setOnClickListener(new ButtonClickListener(this, 1));
            var2 = this.binding;
            if (var2 == null) {
                ls.j0("binding");
                throw null;
            }

            var2.lockSecondaryButton.setOnClickListener(new ButtonClickListener(this, 2));
            var2 = this.binding;
            if (var2 == null) {
                ls.j0("binding");
                throw null;
            }

            var2.lockTertiaryButton.setOnClickListener(new ButtonClickListener(this, 3));
            // Firebase must be initialised before FirebaseMessaging.getInstance below.
            FirebaseApp.initializeApp(this);
            if (Build.VERSION.SDK_INT >= 33 && sa.p(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                this.notificationPermissionLauncher.u0("android.permission.POST_NOTIFICATIONS");
            }

            // fetch the current FCM token
            FirebaseMessaging messaging;
            synchronized (FirebaseMessaging.class) {
                messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
            }

            messaging.getClass();
            TaskCompletionSource tokenSource = new TaskCompletionSource();
            // TokenFetch runs on the messaging executor and completes tokenSource. The success
            // handler, ResultHandler 8, and the failure logger both run on the main thread.
            messaging.executor.execute(new TokenFetch(messaging, 7, tokenSource));
            Task tokenTask = tokenSource.task;
            SuccessListener onToken = new SuccessListener(4, new ResultHandler(this, 8));
            tokenTask.getClass();
            MainThreadExecutor executor = TaskExecutors.MAIN_THREAD;
            tokenTask.addOnSuccessListener(executor, onToken);
            tokenTask.addOnFailureListener(executor, new ResultLogger(26));
            // A restored state takes priority over the intent. Otherwise an app link from the
            // intent is loaded, and only when there is none does the home URL load.
            if (bundle != null) {
                var2 = this.binding;
                if (var2 == null) {
                    ls.j0("binding");
                    throw null;
                }

                var2.webView.restoreState(bundle);
            } else if (!this.handleIntentUrl(this.getIntent())) {
                var2 = this.binding;
                if (var2 == null) {
                    ls.j0("binding");
                    throw null;
                }

                var2.webView.loadUrl(this.homeUrl.getValue());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // a picker that was dismissed only paused the activity, so onStart did not end the round trip
        this.launchingExternal = false;
        ActivityMainBinding bind = this.binding;
        if (bind == null) {
            ls.j0("binding");
            throw null;
        }

        bind.webView.onResume();
    }

    /**
     * Saves the WebView's history so that onCreate can restoreState from the same bundle.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.getClass();
        super.onSaveInstanceState(outState);
        ActivityMainBinding bind = this.binding;
        if (bind == null) {
            ls.j0("binding");
            throw null;
        }

        bind.webView.saveState(outState);
    }

    /**
     * Flushes cookies to storage so the login session survives if the process is killed while
     * paused, then pauses the WebView.
     */
    @Override
    public final void onPause() {
        super.onPause();
        CookieManager.getInstance().flush();
        ActivityMainBinding bind = this.binding;
        if (bind == null) {
            ls.j0("binding");
            throw null;
        }

        bind.webView.onPause();
    }

    /**
     * Rotation only re-lays out the splash, and only while the splash is showing.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        newConfig.getClass();
        super.onConfigurationChanged(newConfig);
        this.updateVideoLayout(false, newConfig);
    }

    /**
     * Decides on the app lock and on a stale-content reload each time the app comes to the front.
     * Returning from an external launch skips both and only clears launchingExternal.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (this.launchingExternal) {
            this.launchingExternal = false;
            return;
        }

        if (this.firstStart) {
            this.firstStart = false;
            // The lock is raised only when the app lock preference is on, the user is marked
            // logged in and biometrics can be used. The buttons stay hidden until showToolbar
            // runs, and PostedStep 4 runs from the root view's queue.
            if (this.getSharedPreferences("biometric_prefs", 0).getBoolean("app_lock_enabled", false)
                    && this.getSharedPreferences("biometric_prefs", 0).getBoolean("logged_in", false)
                    && this.isBiometricAvailable()) {
                this.appLockVisible = true;
                ActivityMainBinding bind = this.binding;
                if (bind == null) {
                    ls.j0("binding");
                    throw null;
                }

                bind.lockPrimaryButton.setVisibility(8);
                bind = this.binding;
                if (bind == null) {
                    ls.j0("binding");
                    throw null;
                }

                bind.lockSecondaryButton.setVisibility(8);
                bind = this.binding;
                if (bind == null) {
                    ls.j0("binding");
                    throw null;
                }

                bind.lockTertiaryButton.setVisibility(8);
                bind = this.binding;
                if (bind == null) {
                    ls.j0("binding");
                    throw null;
                }

                bind.appLockOverlay.setVisibility(0);
                bind = this.binding;
                if (bind == null) {
                    ls.j0("binding");
                    throw null;
                }

                bind.root.post(new PostedStep(this, 4));
            } else {
                this.hideAppLock();
            }
        }

        // backgroundedAt is read and reset here, so one trip to the background triggers at most
        // one reload. The reload happens after at least 1,800,000 ms (30 minutes) away, when the
        // last load did not fail, the device is online and the current page is on the app host.
        // For example, returning after 45 minutes to a home-host page reloads it.
        long backgroundedAt = this.backgroundedAt;
        this.backgroundedAt = 0L;
        // reload the app's page after 30 minutes in the background
        if (backgroundedAt != 0L && SystemClock.elapsedRealtime() - backgroundedAt >= 1800000L && !this.loadFailed
                && this.isOnline()) {
            ActivityMainBinding var7 = this.binding;
            if (var7 == null) {
                ls.j0("binding");
                throw null;
            }

            String current = var7.webView.getUrl();
            Uri uri;
            String host;
            if (current != null && (uri = Uri.parse(current)) != null) {
                host = uri.getHost();
            } else {
                host = null;
            }

            if (this.isAppHost(host)) {
                Log.d("Maitreyawira_Sync",
                        "Lama di background \u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u201a\u00ac\u00c2\u00a0\u00c3\u00a2\u00e2\u201a\u00ac\u00e2\u201e\u00a2 sinkronkan konten (reload)");
                var7 = this.binding;
                if (var7 == null) {
                    ls.j0("binding");
                    throw null;
                }

                var7.webView.reload();
            }
        }
    }

    /**
     * Records when the app went to the background and re-arms the lock check for the next onStart,
     * unless the stop was caused by a launch from this activity.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (!this.launchingExternal) {
            this.firstStart = true;
            this.backgroundedAt = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Confirms a saved file with a long toast. For MediaStore saves that returned a URI, it also
     * posts a notification that opens the file, skipped on API 33 and higher when sa.p for
     * POST_NOTIFICATIONS is not 0. Saves on older versions return null and get only the toast,
     * since DownloadManager already registered them.
     */
    public static final void showDownloadNotification(MainActivity activity, String fileName, Uri uri, String mimeType) {
        Toast.makeText(activity, activity.getString(2131886176, fileName), 1).show();
        if (uri != null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk < 33 || sa.p(activity, "android.permission.POST_NOTIFICATIONS") == 0) {
                NotificationManager manager = activity.getSystemService(NotificationManager.class);
                if (sdk >= 26) {
                    String channelName = activity.getString(2131886172);
                    // Creating a channel with an existing id does not add a second channel, so it
                    // is fine to call this on every save. Importance 3 is IMPORTANCE_DEFAULT.
                    NotificationChannel channel = new NotificationChannel("maitreyawira_downloads", channelName, 3);
                    channel.setDescription(activity.getString(2131886171));
                    manager.createNotificationChannel(channel);
                }

                Intent open = new Intent("android.intent.action.VIEW");
                open.setDataAndType(uri, mimeType);
                // FLAG_ACTIVITY_NEW_TASK plus FLAG_GRANT_READ_URI_PERMISSION (268435457) let the
                // viewer read the MediaStore URI. The PendingIntent uses FLAG_UPDATE_CURRENT
                // together with FLAG_IMMUTABLE (201326592).
                open.addFlags(268435457);
                PendingIntent pending = PendingIntent.getActivity(activity, 0, open, 201326592);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, "maitreyawira_downloads");
                builder.notification.icon = 2131230896;
                builder.contentTitle = NotificationCompat.Builder.limitCharSequenceLength(fileName);
                builder.contentText = NotificationCompat.Builder.limitCharSequenceLength(activity.getString(2131886176, fileName));
                builder.contentIntent = pending;
                builder.setAutoCancel(true);
                Notification notification = builder.build();
                notification.getClass();
                // A notification id taken from uptime modulo Integer.MAX_VALUE stays a
                // non-negative int, so successive saves usually get separate notifications.
                manager.notify((int) (SystemClock.uptimeMillis() % 2147483647L), notification);
            }
        }
    }

    /**
     * Removes the splash runnables so they cannot run against a destroyed activity, unregisters
     * the network callback, and destroys the WebView before the superclass tears down.
     */
    @Override
    public final void onDestroy() {
        PostedStep timeout = this.splashTimeout;
        Handler mainHandler = this.handler;
        mainHandler.removeCallbacks(timeout);
        mainHandler.removeCallbacks(this.hideSplashRunnable);
        try {
            this.getSystemService(ConnectivityManager.class).unregisterNetworkCallback(this.networkCallback);
        } catch (Exception e) {
            // the callback may never have been registered
        }

        ActivityMainBinding bind = this.binding;
        if (bind == null) {
            ls.j0("binding");
            throw null;
        }

        bind.webView.destroy();
        super.onDestroy();
    }

    /**
     * The activity is already running: setIntent makes getIntent return the new intent, and any
     * app link in it is loaded into the existing WebView. Otherwise the current page stays.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);
        this.setIntent(intent);
        this.handleIntentUrl(intent);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast a no-op, so the original checked exception propagates
        // unchanged while callers write throw sneakyThrow(t) to satisfy the compiler.
        throw (T) thrown;
    }

    /**
     * Methods reached from page JavaScript as AndroidBiometric. Each one returns false or does
     * nothing unless trustedPage is set.
     */
    public final class BiometricBridge {
        /**
         * Runs on the UI thread. A prompt already in progress answers busy, and missing biometrics
         * answers unavailable, both with code -1 and without showing anything. A blank title is
         * replaced by the default title, and the negative button always gets its string resource.
         * The outcome goes to PageResultSender with the request id.
         */
        private static final void startAuthentication(MainActivity activity, String id, String title, String subtitle,
                String description) {
            if (activity.authInProgress) {
                activity.notifyBiometricResult(id, false, "busy", -1);
                return;
            }

            if (!activity.isBiometricAvailable()) {
                activity.notifyBiometricResult(id, false, "unavailable", -1);
                return;
            }

            if (StringsKt.isBlank(title)) {
                title = activity.getString(2131886127);
                title.getClass();
            }

            String negative = activity.getString(2131886111);
            negative.getClass();
            activity.showBiometricPrompt(title, subtitle, description, negative, new PageResultSender(activity, id, 3));
        }

        @JavascriptInterface
        public final boolean isAvailable() {
            return MainActivity.this.trustedPage && MainActivity.this.isBiometricAvailable();
        }

        @JavascriptInterface
        public final boolean isAppLockEnabled() {
            return MainActivity.this.trustedPage
                    && MainActivity.this.getSharedPreferences("biometric_prefs", 0).getBoolean("app_lock_enabled", false);
        }

        /**
         * Writes app_lock_enabled in biometric_prefs, which onStart reads the next time firstStart
         * is set.
         */
        @JavascriptInterface
        public final void setAppLockEnabled(boolean enabled) {
            if (MainActivity.this.trustedPage) {
                MainActivity.this.getSharedPreferences("biometric_prefs", 0).edit().putBoolean("app_lock_enabled", enabled).apply();
            }
        }

        /**
         * A null argument fails its getClass check before anything else, and the helper script
         * passes empty strings for missing options. The work is posted to the UI thread because
         * bridge calls arrive on a background thread.
         */
        @JavascriptInterface
        public final void authenticate(String id, String title, String subtitle, String description) {
            id.getClass();
            title.getClass();
            subtitle.getClass();
            description.getClass();
            if (!MainActivity.this.trustedPage) {
                return;
            }

            MainActivity activity = MainActivity.this;
            activity.runOnUiThread(() -> startAuthentication(activity, id, title, subtitle, description));
        }
    }

    /**
     * Methods reached from page JavaScript as AndroidLocation.
     */
    public final class LocationBridge {
        public static void dispatchRequest(MainActivity activity) {
            handleRequest(activity);
        }

        /**
         * Does nothing for a destroyed activity. With permission it requests a fix at once.
         * Without permission it asks for fine and coarse location the first time only, and later
         * calls do nothing.
         */
        private static final void handleRequest(MainActivity activity) {
            if (!activity.isDestroyed()) {
                if (activity.hasLocationPermission()) {
                    activity.locationRequested = true;
                    activity.requestLocation();
                    return;
                }

                // ask for permission only once per session
                if (!activity.locationPermissionAsked) {
                    activity.locationPermissionAsked = true;
                    activity.locationPermissionLauncher.u0(new String[]{"android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION"});
                }
            }
        }

        @JavascriptInterface
        public final boolean hasPermission() {
            return MainActivity.this.trustedPage && MainActivity.this.hasLocationPermission();
        }

        /**
         * Posts BridgeStep 1 to the UI thread. The page's promise is resolved when a fix reaches
         * __onSimsLocation.
         */
        @JavascriptInterface
        public final void request() {
            if (MainActivity.this.trustedPage) {
                MainActivity.this.runOnUiThread(new BridgeStep(MainActivity.this, 1));
            }
        }

        /**
         * Returns the cached JSON, or null when no fix has arrived yet or trustedPage is not set.
         */
        @JavascriptInterface
        public final String getLast() {
            return MainActivity.this.trustedPage ? MainActivity.this.lastLocationJson : null;
        }
    }

    /**
     * Methods reached from page JavaScript as AndroidDownloader, for saving downloads that the
     * page hands over as a data URL.
     */
    public final class DownloadBridge {
        public static void dispatchBlobFailed(MainActivity activity) {
            showBlobFailedToast(activity);
        }

        /**
         * Ignores data that arrives after the activity has been destroyed.
         */
        private static final void saveBlobData(MainActivity activity, String dataUrl, String mime) {
            if (!activity.isDestroyed()) {
                activity.showDownloadBlobOrSave(dataUrl, mime);
            }
        }

        private static final void showBlobFailedToast(MainActivity activity) {
            Toast.makeText(activity, 2131886173, 0).show();
        }

        /**
         * A null dataUrl throws before the trustedPage check. mime may be null and is passed
         * through to showDownloadBlobOrSave.
         */
        @JavascriptInterface
        public final void onBlobData(String dataUrl, String mime) {
            dataUrl.getClass();
            if (!MainActivity.this.trustedPage) {
                return;
            }

            MainActivity activity = MainActivity.this;
            activity.runOnUiThread(() -> saveBlobData(activity, dataUrl, mime));
        }

        @JavascriptInterface
        public final void onBlobFailed() {
            if (MainActivity.this.trustedPage) {
                MainActivity.this.runOnUiThread(new BridgeStep(MainActivity.this, 0));
            }
        }
    }

    /**
     * Methods reached from page JavaScript as AndroidFcm, used by the registration script that
     * registerFcmToken injects and by page calls for the token and for logout.
     */
    public final class FcmBridge {
        /**
         * Success sets registered once, with a toast only on the first success, and that flag
         * stops registerFcmToken from sending again. Status 401 and status 0, the value used for
         * guest-page and no-csrf, are only logged, and a later registerFcmToken tries again. Other
         * failures with a detail show a long toast; a network error, for example, gives status -1
         * and detail network, shown as HTTP -1.
         */
        private static final void handleRegisterResult(boolean ok, MainActivity activity, int status, String detail) {
            if (ok) {
                if (!activity.getSharedPreferences("fcm_prefs", 0).getBoolean("registered", false)) {
                    activity.getSharedPreferences("fcm_prefs", 0).edit().putBoolean("registered", true).apply();
                    Toast.makeText(activity, "FCM token tersimpan (OK)", 0).show();
                }
                return;
            }

            if (status == 401 || status == 0) {
                Log.d("Maitreyawira_FCM", "belum terautentikasi, menunggu login ulang");
                return;
            }

            if (detail != null && !StringsKt.isBlank(detail) && !detail.equals("guest-page") && !detail.equals("no-csrf")) {
                Toast.makeText(activity, "FCM register gagal HTTP " + status, 1).show();
            }
        }

        /**
         * Returns an empty string when trustedPage is not set or no token is stored, so JavaScript
         * never receives null here.
         */
        @JavascriptInterface
        public final String getToken() {
            if (!MainActivity.this.trustedPage) {
                return "";
            }

            String token = MainActivity.this.getSharedPreferences("fcm_prefs", 0).getString("token", null);
            return token == null ? "" : token;
        }

        /**
         * Clears registered so that the next registerFcmToken on a member page posts the token
         * again.
         */
        @JavascriptInterface
        public final void onLoggedOut() {
            if (!MainActivity.this.trustedPage) {
                return;
            }

            MainActivity.this.getSharedPreferences("fcm_prefs", 0).edit().putBoolean("registered", false).apply();
            Log.d("Maitreyawira_FCM", "cleared registration after logout");
        }

        /**
         * A result of 1 means success, and any other value means failure. The call is logged
         * before the trustedPage check, then handled on the UI thread.
         */
        @JavascriptInterface
        public final void onRegisterResult(int result, int status, String detail) {
            boolean ok = result == 1;
            Log.d("Maitreyawira_FCM", "js register ok=" + ok + " status=" + status + " detail=" + detail);
            if (!MainActivity.this.trustedPage) {
                return;
            }

            MainActivity activity = MainActivity.this;
            activity.runOnUiThread(() -> handleRegisterResult(ok, activity, status, detail));
        }

        /**
         * Shortcut for a success report with status 200 and detail ok.
         */
        @JavascriptInterface
        public final void onTokenRegistered() {
            this.onRegisterResult(1, 200, "ok");
        }
    }
}
