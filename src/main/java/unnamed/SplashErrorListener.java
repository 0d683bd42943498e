package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import id.sch.maitreyawira_tpi.sims.MainActivity;

/**
 * The splash video can't play: the image stays, and no error dialog shows.
 */
public final class SplashErrorListener implements MediaPlayer.OnErrorListener {
    private final MainActivity activity;

    public SplashErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        activity.splashCancelled = true;
        activity.binding.splashImage.setVisibility(View.VISIBLE);
        // True marks the error handled, so VideoView shows no dialog and calls no completion
        // listener.
        return true;
    }
}
