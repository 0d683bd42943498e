// Stand-in for AndroidX's OnBackPressedDispatcher: back goes to the newest handler added, else to
// the activity's own default.
package unnamed;

import android.window.OnBackInvokedCallback;
import java.util.ArrayList;
import java.util.List;

public final class OnBackPressedDispatcher {
    private final List<OnBackInvokedCallback> handlers = new ArrayList<>();

    /**
     * Kept past the owner's destroy, unlike AndroidX.
     */
    public void addCallback(Object owner, OnBackInvokedCallback handler) {
        handlers.add(handler);
    }

    boolean dispatch() {
        if (handlers.isEmpty()) {
            return false;
        }
        handlers.get(handlers.size() - 1).onBackInvoked();
        return true;
    }
}
