package unnamed;

import android.view.View;

import id.sch.maitreyawira_tpi.sims.MainActivity;

/**
 * MainActivity's posted steps: 0 the splash timeout and 1 the hide after the first page, 4 the app
 * lock check, 2, 3, 5, 6, 7 and 8 the delayed token registrations, 11 the end of the splash fade.
 */
public final class PostedStep implements Runnable {
    private final MainActivity activity;
    private final int kind;

    public PostedStep(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // 0 and 1 both hide the splash. The timeout covers a page that never finishes.
        switch (kind) {
            case 0:
            case 1:
                activity.hideSplash(false);
                break;
            case 4:
                activity.checkAppLock();
                break;
            // Runs when the fade ends. stopPlayback releases the video's player.
            case 11:
                activity.binding.splashContainer.setVisibility(View.GONE);
                activity.binding.splashImage.setVisibility(View.GONE);
                activity.binding.splashVideo.setVisibility(View.GONE);
                activity.binding.splashVideo.stopPlayback();
                break;
            // Every kind not listed, not only 2, 3 and 5 to 8, registers the token.
            default:
                activity.registerFcmToken();
                break;
        }
    }
}
