// Stand-in for AndroidX's ContextCompat.checkSelfPermission.
package unnamed;

import android.content.Context;
import android.os.Process;

public final class sa {
    public static int p(Context context, String permission) {
        // No null-permission check; ContextCompat throws IllegalArgumentException on null.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
