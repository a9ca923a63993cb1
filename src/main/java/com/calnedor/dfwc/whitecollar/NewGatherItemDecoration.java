/*
 * Spaces the new-gather list vertically using topSpacing from SpacingItemDecoration.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnedor.dfwc.views.SpacingItemDecoration;

class NewGatherItemDecoration extends SpacingItemDecoration {

    final NewGatherFragment fragment;

    NewGatherItemDecoration(NewGatherFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        // With topSpacing 10, item 0 gets 10 above and 10 below. Every later item gets 0 above and
        // 10 below, so each gap between items is 10.
        if (parent.getChildAdapterPosition(view) == 0) {
            // the first item gets spacing above as well as below
            outRect.set(0, topSpacing, 0, topSpacing);
        } else {
            outRect.set(0, 0, 0, topSpacing);
        }
    }
}
