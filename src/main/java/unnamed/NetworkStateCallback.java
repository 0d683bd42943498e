/*
 * Each of the three network callbacks runs the same update, which moves to the UI thread because
 * WebView settings must be changed there.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import id.sch.maitreyawira_tpi.sims.MainActivity;

/**
 * Follows the default network and sets the WebView's cache mode from it on the UI thread.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    private final MainActivity activity;

    public NetworkStateCallback(MainActivity activity) {
        this.activity = activity;
    }

    private void update() {
        // The online state is read when the block runs, not taken from the callback's network, so
        // the cache mode follows the latest state even after onLost.
        activity.runOnUiThread(() -> activity.applyCacheMode(activity.isOnline()));
    }

    @Override
    public void onAvailable(Network network) {
        update();
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        update();
    }

    @Override
    public void onLost(Network network) {
        update();
    }
}
