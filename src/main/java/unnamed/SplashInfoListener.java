/*
 * Waits for the first rendered video frame and only then hides the poster image, so the image
 * covers the view while the video prepares. It returns false for every event and leaves them
 * unhandled here.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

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
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            activity.binding.splashImage.setVisibility(View.GONE);
        }
        return false;
    }
}
