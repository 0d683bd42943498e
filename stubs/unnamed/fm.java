// Stand-in for Firebase's FirebaseApp.initializeApp: sets up the default app of this process.
package unnamed;

import android.content.Context;

public final class fm {
    public static tm a(Context context) {
        return tm.initialize(context.getApplicationContext());
    }
}
