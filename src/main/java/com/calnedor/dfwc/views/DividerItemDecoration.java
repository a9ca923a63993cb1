/*
 * Reserves a gap before every item except the first in a LinearLayoutManager list, and can paint a
 * divider drawable into those gaps. getItemOffsets sizes the gap from dividerSize or, when
 * dividerSize is negative, from the drawable's intrinsic size. onDrawOver paints the drawable at
 * the top or left edge of each attached child after the first. Both methods read the orientation
 * through getOrientation, which rejects other layout managers.
 */
package com.calnedor.dfwc.views;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * While null, onDrawOver paints nothing and a negative dividerSize reserves no gap.
     */
    private Drawable divider;

    /**
     * 分隔线高度(单位:px)
     */
    private int dividerSize;

    /**
     * The size is in pixels: a positive value fixes the gap, zero turns the gap off, and a
     * negative value uses the drawable's intrinsic size.
     */
    public DividerItemDecoration(int dimenSize) {
        this.dividerSize = dimenSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, so every early return below leaves the item with no gap.
        super.getItemOffsets(outRect, view, parent, state);
        // A positive size reserves its gap without a drawable; the drawable's own size needs one.
        if (dividerSize == 0 || (dividerSize < 0 && divider == null)) {
            return;
        }
        // Views with parent.getChildLayoutPosition(view) below 1 get no gap; the others get it before them.
        if (parent.getChildLayoutPosition(view) < 1) {
            return;
        }

        // For example, with dividerSize 4 in a vertical list, the item at position 2 gets top = 4
        // and sits 4 px below the item before it.
        if (dividerSize > 0) {
            if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                outRect.top = dividerSize;
            } else {
                outRect.left = dividerSize;
            }
        } else {
            // dividerSize<0
            if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                outRect.top = divider.getIntrinsicHeight();
            } else {
                outRect.left = divider.getIntrinsicWidth();
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        if (divider == null) {
            super.onDrawOver(c, parent);
            return;
        }
        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();
            // Counts attached children from index 1, so the first attached child gets no band.
            for (int i = 1; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int bottom = divider.getIntrinsicHeight();
                // The band starts above the child's top margin; for example, top 100, margin 8 and
                // intrinsic height 4 paint y from 92 to 96 across the padded width.
                final int top = child.getTop() - params.topMargin;
                divider.setBounds(left, top, right, top + bottom);
                divider.draw(c);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            int childCount = parent.getChildCount();
            for (int i = 1; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int right = divider.getIntrinsicWidth();
                final int left = child.getLeft() - params.leftMargin;
                divider.setBounds(left, top, left + right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * Throws IllegalStateException unless the layout manager is a LinearLayoutManager or a
     * subclass of it.
     */
    private int getOrientation(RecyclerView parent) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        return layoutManager.getOrientation();
    }
}
