// Stand-in for Firebase's FirebaseApp: the default app, with the application's context.
package unnamed;

import android.content.Context;
import com.google.firebase.messaging.FirebaseMessaging;

public final class tm {
    private static tm defaultApp;
    public final Context context;
    public FirebaseMessaging messaging;

    private tm(Context context) {
        this.context = context;
    }

    static synchronized tm initialize(Context application) {
        if (defaultApp == null || defaultApp.context != application) {
            defaultApp = new tm(application);
        }
        return defaultApp;
    }

    public static synchronized tm b() {
        if (defaultApp == null) {
            throw new IllegalStateException("The default app is not initialised: call fm.a(context) first");
        }
        return defaultApp;
    }
}
