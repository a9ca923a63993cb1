/*
 * setZoomHeader installs the header at a fixed height and remembers it as the rest size.
 * onTouchEvent then grows the header during a downward drag while it sits fully at the top, up to
 * twice that height, and springs it back on release. lastY carries the previous finger position
 * between move events and is -1 when no gesture is tracked.
 */
package com.calnedor.dfwc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView with a header that stretches while the list is pulled down at the top. A pull of at
 * least half the header height asks the callback to refresh; every scroll lets it restyle the
 * title bar.
 */
public class PullZoomListView extends ListView {
    public interface PullZoomCallback {
        void onRefresh();

        void updateTitleBar();

        void onZoomEnd();
    }

    private View header;
    private int headerHeight;
    private PullZoomCallback callback;
    private float lastY = -1;
    private boolean zooming;

    public PullZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The height given here is the rest size from which both the stretch limit and the refresh
     * threshold are measured.
     */
    public void setZoomHeader(View view, int height) {
        header = view;
        headerHeight = height;
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        addHeaderView(header);
    }

    public void setOnRefreshListener(PullZoomCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callback != null) {
            callback.updateTitleBar();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (header != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                float y = ev.getY();
                // The list counts as at the top only when the header is the first visible row and
                // not scrolled up at all.
                boolean atTop = getFirstVisiblePosition() == 0 && header.getTop() >= 0;
                // Stretching starts only on a downward move; once zooming, an upward move shrinks
                // the header again, so one drag can go both ways.
                if (lastY >= 0 && atTop && (y > lastY || zooming)) {
                    ViewGroup.LayoutParams lp = header.getLayoutParams();
                    // Half the finger travel goes to the header, held between headerHeight and
                    // twice it; example: with a 300 pixel header, a 100 pixel drag adds 50 for
                    // 350.
                    lp.height = Math.max(headerHeight, Math.min(headerHeight * 2, lp.height + (int) ((y - lastY) / 2)));
                    header.setLayoutParams(lp);
                    zooming = lp.height > headerHeight;
                    lastY = y;
                    // While stretched, the event is consumed so the list does not scroll at the
                    // same time; back at rest size, it falls through to normal scrolling.
                    if (zooming) {
                        return true;
                    }
                }
                lastY = y;
            } else if (action == MotionEvent.ACTION_DOWN) {
                lastY = ev.getY();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Reset to -1 so that a later move arriving without a down event does not stretch
                // the header.
                lastY = -1;
                if (zooming) {
                    zooming = false;
                    ViewGroup.LayoutParams lp = header.getLayoutParams();
                    // Example: a 300 pixel header released at 450 or more (a stretch of at least
                    // 300 / 2 = 150) calls onRefresh; at 440 only onZoomEnd runs.
                    boolean refresh = lp.height - headerHeight >= headerHeight / 2;
                    lp.height = headerHeight;
                    header.setLayoutParams(lp);
                    if (callback != null) {
                        if (refresh) {
                            callback.onRefresh();
                        }
                        callback.onZoomEnd();
                    }
                }
            }
        }
        return super.onTouchEvent(ev);
    }
}
