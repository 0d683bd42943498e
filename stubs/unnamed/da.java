// Stand-in for AndroidX BiometricManager's default injector: the context it asks.
package unnamed;

import android.content.Context;

public final class da {
    public final Context a;

    public da(Context context) {
        a = context;
    }
}
