// Stand-in for AndroidX's NotificationCompat.Builder, built through the framework's
// Notification.Builder.
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class rz {
    private static final int MAX_TEXT = 5120;
    private final Context context;
    private final String channelId;
    private boolean autoCancel;
    public final Notification s = new Notification();
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;

    public rz(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > MAX_TEXT ? text.subSequence(0, MAX_TEXT) : text;
    }

    public void c(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    public Notification a() {
        return new Notification.Builder(context, channelId).setSmallIcon(s.icon).setContentTitle(e).setContentText(f)
                .setContentIntent(g).setAutoCancel(autoCancel).build();
    }
}
