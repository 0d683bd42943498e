package unnamed;

import android.location.Location;

import id.sch.maitreyawira_tpi.sims.MainActivity;

import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * 3: the page's biometric prompt result, answered to the page; 4: the location result, sent to the
 * page, or with no current fix the last known one when there is one.
 */
public final class PageResultSender implements Function3<Boolean, Integer, String, Unit>, Consumer<Object> {
    private final MainActivity activity;
    private final Object subject;

    public PageResultSender(MainActivity activity, String requestId, int kind) {
        this.activity = activity;
        this.subject = requestId;
    }

    public PageResultSender(MainActivity activity, int kind, FusedLocationProviderClient client) {
        this.activity = activity;
        this.subject = client;
    }

    /**
     * Works only when built with a request id; otherwise the cast fails.
     */
    @Override
    public Unit invoke(Boolean success, Integer code, String message) {
        activity.notifyBiometricResult((String) subject, success, message, code);
        return Unit.INSTANCE;
    }

    @Override
    public void accept(Object fix) {
        // A current fix goes straight to the page.
        if (fix != null) {
            activity.sendLocationToWeb((Location) fix);
            return;
        }

        FusedLocationProviderClient client = (FusedLocationProviderClient) subject;
        // Falls back to the last known location on the main thread. With none, the page gets no
        // answer.
        client.getLastLocation().addOnSuccessListener(TaskExecutors.MAIN_THREAD, last -> {
            if (last != null) {
                activity.sendLocationToWeb((Location) last);
            }
        });
    }
}
