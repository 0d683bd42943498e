// Stand-in for AndroidX's ContextCompat.checkSelfPermission and Preconditions.checkArgument,
// merged by the shrinker.
package unnamed;

import android.content.Context;
import android.os.Process;

public final class sa {
    public static int p(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static void i(String message, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }
}
