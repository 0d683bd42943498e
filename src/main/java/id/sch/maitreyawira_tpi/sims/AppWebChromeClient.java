/*
 * Answers the page's requests that need the device or the window. Camera, microphone and location
 * are granted only to app URLs that hold the matching Android permission. When a permission is
 * missing, the request or callback is parked on a MainActivity field, and ResultHandler later
 * answers it and clears it. A file input is parsed into a FileChooserRequest before the chooser
 * opens.
 */
package id.sch.maitreyawira_tpi.sims;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.MimeTypeMap;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.FileChooserRequest;
import unnamed.sa;

/**
 * MainActivity's WebChromeClient: the page's file input, its camera, microphone and location
 * requests (app pages only), and full-screen video.
 */
public final class AppWebChromeClient extends WebChromeClient {
    private final MainActivity activity;

    public AppWebChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // An earlier callback that is still waiting gets null, the cancel value, before it is
        // replaced, so that page's input is not left hanging.
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
        }
        activity.filePathCallback = callback;

        // accept types may be MIME types or extensions, several to an entry
        List<String> mimeTypes = new ArrayList<>();
        for (String entry : params.getAcceptTypes()) {
            for (String type : entry.split(",")) {
                type = type.trim();
                if (type.startsWith(".")) {
                    type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type.substring(1));
                }
                // An unknown extension gives null and an empty accept entry gives an empty string;
                // both are dropped, as are repeats, so the list can end up empty.
                if (type != null && !type.isEmpty() && !mimeTypes.contains(type)) {
                    mimeTypes.add(type);
                }
            }
        }
        // This is kept on the activity because ResultHandler case 5 reads it back to open the
        // chooser after the camera-permission result.
        activity.fileChooserParams = new FileChooserRequest(mimeTypes, params.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE);

        if (sa.p(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            activity.openFileChooser(activity.fileChooserParams, true);
        } else {
            activity.cameraPermissionLauncher.u0("android.permission.CAMERA");
        }
        // Returning true tells WebView that the callback will be answered here, so it shows no
        // chooser of its own.
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (!activity.isAppUrl(request.getOrigin().toString())) {
            request.deny();
            return;
        }

        String missing = null;
        // Any resource other than video or audio capture denies the whole request. If video and
        // audio are asked for and only the camera is held, missing ends as RECORD_AUDIO. If both
        // are missing, only the last one found is requested.
        for (String resource : request.getResources()) {
            String permission = resource.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE) ? "android.permission.CAMERA"
                    : resource.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE) ? "android.permission.RECORD_AUDIO" : null;
            if (permission == null) {
                // only the camera and the microphone are handed to pages
                request.deny();
                return;
            }
            if (sa.p(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing = permission;
            }
        }

        if (missing == null) {
            request.grant(request.getResources());
            return;
        }
        activity.pendingPermissionRequest = request;
        activity.mediaPermissionLauncher.u0(missing);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (!activity.isAppUrl(origin)) {
            // The third argument false stops WebView from remembering the answer, so each later
            // prompt for the origin comes here again.
            callback.invoke(origin, false, false);
        } else if (activity.hasLocationPermission()) {
            callback.invoke(origin, true, false);
        } else {
            activity.pendingGeoOrigin = origin;
            activity.pendingGeoCallback = callback;
            activity.geoPermissionLauncher.u0(new String[] {"android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"});
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second full-screen view is declined by telling its callback that it is already hidden.
        if (activity.customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        activity.customView = view;
        activity.customViewCallback = callback;
        activity.binding.customViewContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onHideCustomView() {
        activity.hideCustomView(false);
    }
}
