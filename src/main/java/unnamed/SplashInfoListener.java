package unnamed;

import android.media.MediaPlayer;

import id.sch.maitreyawira_tpi.sims.MainActivity;

/**
 * Once the splash video renders, the poster image gives way to it.
 */
public final class SplashInfoListener implements MediaPlayer.OnInfoListener {
    private final MainActivity activity;

    public SplashInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(MediaPlayer player, int what, int extra) {
        // 3 is MEDIA_INFO_VIDEO_RENDERING_START
        if (what == 3) {
            activity.binding.splashImage.setVisibility(8);
        }
        return false;
    }
}
