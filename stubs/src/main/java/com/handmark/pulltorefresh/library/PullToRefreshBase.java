// Stand-in for handmark Android-PullToRefresh's PullToRefreshBase: a LinearLayout around a refreshable view; a pull past the edge, or setRefreshing(), calls the refresh listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Header or footer row: a status line and a last-updated line. */
    protected static class LoadingLayout extends LinearLayout implements ILoadingLayout {
        final TextView status;
        final TextView updated;

        /**
         * Unlike the library's loading layout, this row holds only two lines of text, with no
         * arrow or progress image.
         */
        LoadingLayout(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            setPadding(0, pad, 0, pad);
            status = new TextView(context);
            updated = new TextView(context);
            updated.setVisibility(GONE);
            addView(status);
            addView(updated);
            setVisibility(GONE);
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            updated.setText(label);
            updated.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
        }

        void show(CharSequence text) {
            status.setText(text);
            setVisibility(VISIBLE);
        }
    }

    private final T refreshableView;
    protected final LoadingLayout headerLayout;
    protected final LoadingLayout footerLayout;
    /**
     * Defaults to BOTH here, whereas the library defaults to pulling from the start only.
     */
    private Mode mode = Mode.BOTH;
    private Mode currentMode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private OnRefreshListener2<T> listener;
    private final int touchSlop;
    private float downY;
    private Mode pulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new LoadingLayout(context);
        footerLayout = new LoadingLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds the wrapped view; headerLayout and footerLayout are ready to be placed in it. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        currentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
    }

    /** The direction of the last refresh (kept after onRefreshComplete). */
    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh from the start edge, as a pull down would. */
    public final void setRefreshing() {
        if (mode.permitsStart()) startRefresh(Mode.PULL_FROM_START);
    }

    public final void onRefreshComplete() {
        refreshing = false;
        headerLayout.setVisibility(GONE);
        footerLayout.setVisibility(GONE);
    }

    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                if (includeStart) headerLayout.setLastUpdatedLabel(label);
                if (includeEnd) footerLayout.setLastUpdatedLabel(label);
            }
        };
    }

    void startRefresh(Mode direction) {
        if (refreshing) return;
        refreshing = true;
        currentMode = direction;
        if (direction == Mode.PULL_FROM_START) headerLayout.show("正在刷新...");
        else footerLayout.show("正在加载...");
        if (listener != null) {
            if (direction == Mode.PULL_FROM_START) listener.onPullDownToRefresh(this);
            else listener.onPullUpToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || mode == Mode.DISABLED) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && mode.permitsStart() && isReadyForPullStart()) pulling = Mode.PULL_FROM_START;
                else if (-dy > touchSlop && mode.permitsEnd() && isReadyForPullEnd()) pulling = Mode.PULL_FROM_END;
                break;
            default:
                break;
        }
        return pulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Nothing moves with the finger here: the header or footer only changes its label, and a
        // pull counts as far enough past four touch slops. The library scrolls the view with the
        // pull and asks for release once the pull passes the loading layout's height.
        if (pulling == null) return super.onTouchEvent(ev);
        float distance = Math.abs(ev.getY() - downY);
        boolean far = distance > 4 * touchSlop;
        LoadingLayout edge = pulling == Mode.PULL_FROM_START ? headerLayout : footerLayout;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                edge.show(far ? "松开即可刷新" : pulling == Mode.PULL_FROM_START ? "下拉刷新" : "上拉加载更多");
                return true;
            case MotionEvent.ACTION_UP:
                Mode direction = pulling;
                pulling = null;
                if (far) startRefresh(direction);
                else edge.setVisibility(GONE);
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = null;
                edge.setVisibility(GONE);
                return true;
            default:
                return true;
        }
    }
}
