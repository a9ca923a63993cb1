/*
 * Sets vertical gaps between items in the gather list, using the topSpacing inherited from
 * SpacingItemDecoration. Left and right offsets are always zero.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnedor.dfwc.views.SpacingItemDecoration;

class GatherItemDecoration extends SpacingItemDecoration {
    final BaseFragment fragment;

    GatherItemDecoration(BaseFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    // No spacing for the first item, spacing above and below the second, below the rest.
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For a view that is being removed, getChildAdapterPosition returns
        // RecyclerView.NO_POSITION (-1), which falls into the default branch.
        switch (parent.getChildAdapterPosition(view)) {
            case 0:
                outRect.set(0, 0, 0, 0);
                break;

            case 1:
                outRect.set(0, topSpacing, 0, topSpacing);
                break;

            default:
                outRect.set(0, 0, 0, topSpacing);
                break;
        }
    }
}
