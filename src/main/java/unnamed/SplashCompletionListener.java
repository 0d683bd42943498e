package unnamed;

import android.media.MediaPlayer;

import id.sch.maitreyawira_tpi.sims.MainActivity;

/**
 * The splash video has ended: the splash goes, after its three seconds.
 */
public final class SplashCompletionListener implements MediaPlayer.OnCompletionListener {
    private final MainActivity activity;

    public SplashCompletionListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * When the video ends, the splash hides without waiting for the timeout.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        activity.hideSplash(false);
    }
}
