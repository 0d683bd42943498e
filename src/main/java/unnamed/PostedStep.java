package unnamed;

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
        switch (kind) {
            case 0:
            case 1:
                activity.hideSplash(false);
                break;
            case 4:
                activity.checkAppLock();
                break;
            case 11:
                activity.binding.splashContainer.setVisibility(8);
                activity.binding.splashImage.setVisibility(8);
                activity.binding.splashVideo.setVisibility(8);
                activity.binding.splashVideo.stopPlayback();
                break;
            default:
                activity.registerFcmToken();
                break;
        }
    }
}
