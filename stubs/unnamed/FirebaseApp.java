// Stand-in for Firebase's FirebaseApp: the default app of this process, with the application's
// context.
package unnamed;

import android.content.Context;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;
    public final Context context;
    public FirebaseMessaging messaging;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        Context application = context.getApplicationContext();
        // Another application context replaces the default app here, while Firebase keeps
        // returning the first one.
        if (defaultApp == null || defaultApp.context != application) {
            defaultApp = new FirebaseApp(application);
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("The default app is not initialised: call initializeApp(context) first");
        }
        return defaultApp;
    }
}
