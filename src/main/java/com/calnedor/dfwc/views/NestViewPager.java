/*
 * ViewPager that will not start a page swipe when a drag begins over a SwipeFlingAdapterView
 * inside it, leaving horizontal drags there to that view.
 */
package com.calnedor.dfwc.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

public class NestViewPager extends ViewPager {
    public NestViewPager(Context context) {
        super(context);
    }

    public NestViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return super.canScrollHorizontally(direction);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Reporting the child as scrollable makes ViewPager leave the drag to it.
        if (v != this && v instanceof SwipeFlingAdapterView) {
            return true;
        } else
            return super.canScroll(v, checkV, dx, x, y);

    }
}
