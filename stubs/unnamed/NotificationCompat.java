// Stand-in for AndroidX's NotificationCompat.Builder, built through the framework's
// Notification.Builder.
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class NotificationCompat {
    public static final class Builder {
        private static final int MAX_TEXT = 5120;
        private final Context context;
        private final String channelId;
        private boolean autoCancel;
        public final Notification notification = new Notification();
        public CharSequence contentTitle;
        public CharSequence contentText;
        public PendingIntent contentIntent;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        public static CharSequence limitCharSequenceLength(CharSequence text) {
            return text != null && text.length() > MAX_TEXT ? text.subSequence(0, MAX_TEXT) : text;
        }

        public void setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
        }

        /**
         * Builds from just the icon, title, text, content intent and auto-cancel flag, while
         * AndroidX's builder also applies priority, style, actions and extras.
         */
        public Notification build() {
            return new Notification.Builder(context, channelId).setSmallIcon(notification.icon)
                    .setContentTitle(contentTitle).setContentText(contentText).setContentIntent(contentIntent)
                    .setAutoCancel(autoCancel).build();
        }
    }
}
