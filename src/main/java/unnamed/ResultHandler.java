/*
 * Dispatches on kind. As a Consumer it takes a map of permission grants, a Boolean, an
 * ActivityResult or a token string, and as a Function3 it takes the app lock prompt's outcome.
 * Most branches answer and then clear a pending field that AppWebChromeClient or MainActivity set,
 * so a later result finds nothing left to answer.
 */
package unnamed;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.widget.Toast;

import id.sch.maitreyawira_tpi.sims.MainActivity;
import id.sch.maitreyawira_tpi.sims.R;

import java.util.Map;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Results that reach MainActivity: 0 an external activity, 1 location permissions, 2 the page's
 * media permission, 3 the page's geolocation permissions, 4 the file chooser, 5 the camera
 * permission, 6 the storage permission, 8 the push token, 9 the app lock's prompt.
 */
public final class ResultHandler implements Consumer<Object>, Function3<Boolean, Integer, String, Unit> {
    private final MainActivity activity;
    private final int kind;

    public ResultHandler(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        switch (kind) {
            case 0:
                activity.launchingExternal = false;
                break;
            case 1:
                // The map pairs each permission that was asked for with its grant. Any one grant,
                // coarse without fine for instance, is enough to request a location.
                if (((Map<?, ?>) result).containsValue(Boolean.TRUE)) {
                    activity.requestLocation();
                }
                break;
            case 2:
                if (activity.pendingPermissionRequest != null) {
                    if ((Boolean) result) {
                        activity.pendingPermissionRequest.grant(activity.pendingPermissionRequest.getResources());
                    } else {
                        activity.pendingPermissionRequest.deny();
                    }
                }
                // The field is cleared even when nothing was waiting or the request was denied, so
                // a later result can't reach this request.
                activity.pendingPermissionRequest = null;
                break;
            case 3:
                if (activity.pendingGeoCallback != null) {
                    // The origin is allowed when either fine or coarse location was granted.
                    activity.pendingGeoCallback.invoke(activity.pendingGeoOrigin, ((Map<?, ?>) result).containsValue(Boolean.TRUE), false);
                }
                activity.pendingGeoOrigin = null;
                activity.pendingGeoCallback = null;
                break;
            case 4:
                deliverFiles((Instrumentation.ActivityResult) result);
                break;
            case 5:
                // The chooser still opens when the camera is refused. The Boolean becomes its
                // second argument, the one AppWebChromeClient passes as true.
                activity.openFileChooser(activity.fileChooserParams, (Boolean) result);
                break;
            case 6:
                // A refusal drops the waiting save and shows a toast; a grant runs the waiting
                // save.
                if (!(Boolean) result) {
                    Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show();
                } else if (activity.pendingDownload != null) {
                    activity.pendingDownload.invoke();
                }
                activity.pendingDownload = null;
                break;
            case 8:
                SharedPreferences prefs = activity.getSharedPreferences("fcm_prefs", Context.MODE_PRIVATE);
                String token = (String) result;
                // Example: with token A stored, a new token B resets registered to false. The same
                // A again, or a null token, changes nothing, yet registerFcmToken runs in every
                // case.
                if (token != null && !token.equals(prefs.getString("token", null))) {
                    // a new token has not been registered with the site yet
                    prefs.edit().putString("token", token).putBoolean("registered", false).apply();
                }
                activity.registerFcmToken();
                break;
            default:
                break;
        }
    }

    // 9: the app lock's prompt
    @Override
    public Unit invoke(Boolean success, Integer code, String message) {
        // A successful prompt removes the lock; an error or a cancel shows the toolbar instead.
        if (success) {
            activity.hideAppLock();
        } else {
            activity.showToolbar();
        }
        return Unit.INSTANCE;
    }

    private void deliverFiles(Instrumentation.ActivityResult result) {
        activity.launchingExternal = false;
        Uri[] picked = null;
        Intent data = result.getResultData();
        // Only RESULT_OK yields files. A multi-select returns ClipData, so three picks give an
        // array of three; a single pick returns getData; with neither, the camera's output URI is
        // used. Any other outcome leaves picked null, WebView's cancel value.
        if (result.getResultCode() == Activity.RESULT_OK) {
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                picked = new Uri[clip.getItemCount()];
                for (int i = 0; i < picked.length; i++) {
                    picked[i] = clip.getItemAt(i).getUri();
                }
            } else if (data != null && data.getData() != null) {
                picked = new Uri[] {data.getData()};
            } else if (activity.cameraOutputUri != null) {
                // the camera wrote to the URI it was given and returned no data
                picked = new Uri[] {activity.cameraOutputUri};
            }
        }

        ValueCallback<Uri[]> callback = activity.filePathCallback;
        if (callback != null) {
            callback.onReceiveValue(picked);
        }
        // The field is cleared after answering so that AppWebChromeClient, seeing null, sends no
        // second cancel to this callback when the next chooser opens.
        activity.filePathCallback = null;
    }
}
