/*
 * ScrollView that reports size changes to a listener, lets over-scroll be switched on or off, and
 * runs the normal scroll handling for touches while always reporting them as not taken.
 * Over-scroll is off by default; overScrollBy then gets zero for both maximum over-scroll
 * distances.
 */
package com.calnedor.dfwc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	int scrollHeight;
	private OnResizeListener resizeListener;

	public MyScrollView(Context context) {
        super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
	}

	/**
	 * Only stores and logs the value.
	 */
	public void setScrollHeght(int scrollHeight) {
		this.scrollHeight = scrollHeight;
		Log.v("MyScrollView", "scrollHeight " + scrollHeight);

	}

	@Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		Log.v("MyScrollView", "h " + h + "  oldh " + oldh);

		// Called after the normal size handling, with the new and old sizes.
		if (resizeListener != null) {
			resizeListener.onResize(w, h, oldw, oldh);
		}

	}

	public void setOnResizeListener(OnResizeListener resizeListener) {
		this.resizeListener = resizeListener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		super.onInterceptTouchEvent(ev);

		// Returning false means this view never takes a gesture from its children, though
		// ScrollView still sees each event here.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		super.onTouchEvent(ev);

		// The event is reported as not consumed even after ScrollView has handled it.
		return false;
	}

    private boolean overScrollEnabled = false;

    public void setOverScrollEnabled(boolean overScrollEnabled) {
        this.overScrollEnabled = overScrollEnabled;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, overScrollEnabled ? maxOverScrollX : 0, overScrollEnabled ? maxOverScrollY : 0, isTouchEvent);
    }

    public interface OnResizeListener {
		void onResize(int w, int h, int oldw, int oldh);
	}
}
