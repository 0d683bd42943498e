// Stand-in for Firebase Messaging's token fetch: runs on the messaging executor and hands the
// installation's token to the completion source.
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class v3 implements Runnable {
    private final FirebaseMessaging messaging;
    private final z90 source;

    public v3(FirebaseMessaging messaging, int kind, z90 source) {
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            source.a.complete(messaging.token(), null, false);
        } catch (RuntimeException e) {
            source.a.complete(null, e, false);
        }
    }
}
