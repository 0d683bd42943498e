// Stand-in for AndroidX's ContextCompat.getMainExecutor.
package unnamed;

import android.content.Context;
import java.util.concurrent.Executor;

public final class yf {
    public static Executor a(Context context) {
        return context.getMainExecutor();
    }
}
