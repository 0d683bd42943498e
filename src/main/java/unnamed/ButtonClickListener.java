package unnamed;

import android.content.Context;
import android.view.View;
import android.webkit.CookieManager;

import id.sch.maitreyawira_tpi.sims.MainActivity;

/**
 * Clicks: 0 retry, 1 unlock, 2 sign in with the password instead, 3 close the app.
 */
public final class ButtonClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final int kind;

    public ButtonClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind above 2 closes the activity.
        switch (kind) {
            case 0:
                activity.showHomePage();
                break;
            case 1:
                activity.checkAppLock();
                break;
            case 2:
                // the web session ends, so the site asks for the password again
                CookieManager.getInstance().removeAllCookies(null);
                // flush writes the cookie removal to storage before the home page loads again.
                CookieManager.getInstance().flush();
                // Stays false until an app page other than login finishes loading.
                activity.getSharedPreferences("biometric_prefs", Context.MODE_PRIVATE).edit().putBoolean("logged_in", false).apply();
                activity.hideAppLock();
                activity.showHomePage();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
