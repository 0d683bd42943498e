// Stand-in for Firebase Messaging's token fetch: runs on the messaging executor and hands the
// installation's token to the completion source.
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class TokenFetch implements Runnable {
    private final FirebaseMessaging messaging;
    private final TaskCompletionSource source;

    public TokenFetch(FirebaseMessaging messaging, int kind, TaskCompletionSource source) {
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            source.task.complete(messaging.token(), null, false);
        } catch (RuntimeException e) {
            source.task.complete(null, e, false);
        }
    }
}
