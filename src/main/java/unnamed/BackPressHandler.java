package unnamed;

import android.window.OnBackInvokedCallback;

import id.sch.maitreyawira_tpi.sims.MainActivity;

/**
 * Back leaves a full-screen video first, then goes back in the page's history, else closes the
 * activity.
 */
public final class BackPressHandler implements OnBackInvokedCallback {
    private final MainActivity activity;

    public BackPressHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackInvoked() {
        // A full-screen video closes first. Otherwise back would move the page behind it.
        if (activity.customView != null) {
            activity.hideCustomView(true);
        } else if (activity.binding.webView.canGoBack()) {
            activity.binding.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
