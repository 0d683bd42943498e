/*
 * Measures the view so the video keeps its aspect ratio while it covers both sides of the space.
 * setVideoSize stores the size and asks for a new layout, so onMeasure runs again.
 */
package id.sch.maitreyawira_tpi.sims;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The splash video, scaled to cover the space it is given; its parent centres it and crops the
 * overflow.
 */
public final class CenterCropVideoView extends VideoView {
    private int videoWidth;
    private int videoHeight;

    public CenterCropVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        if (videoWidth <= 0 || videoHeight <= 0) {
            setMeasuredDimension(width, height);
            return;
        }

        // Example: for a 1080x1920 space and a 1920x1080 video, the scales are 0.5625 and about
        // 1.778. The larger wins, so the view measures 3413x1920 and overflows sideways. Until a
        // positive size arrives, the plain default size is used.
        float scale = Math.max((float) width / videoWidth, (float) height / videoHeight);
        setMeasuredDimension(Math.round(videoWidth * scale), Math.round(videoHeight * scale));
    }
}
