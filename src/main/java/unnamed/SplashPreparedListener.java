package unnamed;

import android.media.MediaPlayer;

import id.sch.maitreyawira_tpi.sims.MainActivity;

/**
 * The splash video is ready: its size goes to the view, which crops it to cover, and it plays.
 */
public final class SplashPreparedListener implements MediaPlayer.OnPreparedListener {
    private final MainActivity activity;

    public SplashPreparedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // The size reaches the view before playback, so the first frame is already cropped to
        // cover.
        activity.binding.splashVideo.setVideoSize(player.getVideoWidth(), player.getVideoHeight());
        activity.binding.splashVideo.start();
    }
}
