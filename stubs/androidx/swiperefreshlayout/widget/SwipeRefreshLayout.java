// Stand-in for AndroidX's SwipeRefreshLayout: the layout around the page, with its refreshing state
// and listener; the pull gesture and spinner are not rebuilt.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private boolean refreshing;
    private OnRefreshListener listener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * This stub never calls it, unlike the real layout.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }
}
