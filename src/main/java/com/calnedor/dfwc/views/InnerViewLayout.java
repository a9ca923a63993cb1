package com.calnedor.dfwc.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds a list (its first child). When a touch starts on the inner view that the InnerViewFinder
 * finds in the list item under it, such as a header's sliding picture flow, the parents are asked
 * not to take the gesture, so that the inner view can scroll.
 */
public class InnerViewLayout extends FrameLayout {

    /** The view inside itemView (a child of the list) that scrolls by itself, or null. */
    public interface InnerViewFinder {
        View findInnerView(View itemView);
    }

    private InnerViewFinder innerViewFinder;

    public InnerViewLayout(Context context) {
        super(context);
    }

    public InnerViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInnerViewFinder(InnerViewFinder innerViewFinder) {
        this.innerViewFinder = innerViewFinder;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && innerViewFinder != null
                && getParent() != null && isOnInnerView(ev)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOnInnerView(MotionEvent ev) {
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return false;
        }
        ViewGroup list = (ViewGroup) getChildAt(0);
        Rect rect = new Rect();
        for (int i = 0; i < list.getChildCount(); i++) {
            View inner = innerViewFinder.findInnerView(list.getChildAt(i));
            if (inner != null && inner.getGlobalVisibleRect(rect)
                    && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }
}
