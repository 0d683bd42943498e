/*
 * Holds direct references to the main layout's views so that MainActivity and its helpers reach
 * them as fields. The constructor only stores what it is given and looks nothing up.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import id.sch.maitreyawira_tpi.sims.CenterCropVideoView;

/**
 * The views of the main layout that MainActivity uses.
 */
public final class ActivityMainBinding {
    public final FrameLayout root;
    public final MaterialButton lockTertiaryButton;
    public final MaterialButton lockSecondaryButton;
    public final MaterialButton retryButton;
    public final MaterialButton lockPrimaryButton;
    public final LinearLayout offlineView;
    public final LinearLayout appLockOverlay;
    /**
     * AppWebChromeClient adds the page's full-screen view here at match-parent size.
     */
    public final FrameLayout customViewContainer;
    /**
     * The splash image stays visible until the video renders its first frame, and
     * SplashErrorListener shows it again if the video fails.
     */
    public final ImageView splashImage;
    public final TextView splashVersion;
    /**
     * It is typed as CenterCropVideoView rather than VideoView so that SplashPreparedListener can
     * hand it the video's size.
     */
    public final CenterCropVideoView splashVideo;
    public final FrameLayout splashContainer;
    /**
     * AppWebViewClient stops this view's spinner once an app page finishes loading.
     */
    public final SwipeRefreshLayout swipeRefresh;
    public final WebView webView;

    public ActivityMainBinding(FrameLayout root, MaterialButton lockTertiaryButton, MaterialButton lockSecondaryButton,
            MaterialButton retryButton, MaterialButton lockPrimaryButton, LinearLayout offlineView,
            LinearLayout appLockOverlay, FrameLayout customViewContainer, ImageView splashImage, TextView splashVersion,
            CenterCropVideoView splashVideo, FrameLayout splashContainer, SwipeRefreshLayout swipeRefresh,
            WebView webView) {
        this.root = root;
        this.lockTertiaryButton = lockTertiaryButton;
        this.lockSecondaryButton = lockSecondaryButton;
        this.retryButton = retryButton;
        this.lockPrimaryButton = lockPrimaryButton;
        this.offlineView = offlineView;
        this.appLockOverlay = appLockOverlay;
        this.customViewContainer = customViewContainer;
        this.splashImage = splashImage;
        this.splashVersion = splashVersion;
        this.splashVideo = splashVideo;
        this.splashContainer = splashContainer;
        this.swipeRefresh = swipeRefresh;
        this.webView = webView;
    }
}
