/*
 * Spaces PKFragment's list rows vertically using the topSpacing value from SpacingItemDecoration
 * and no horizontal inset.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnedor.dfwc.views.SpacingItemDecoration;

class PKItemDecoration extends SpacingItemDecoration {
    final PKFragment fragment;

    PKItemDecoration(PKFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no gap, position 1 gets topSpacing above and below, and later rows get
        // it only below. With topSpacing 10, row 1 sits 10 below row 0, and rows 1 and 2 are 10
        // apart.
        int i = parent.getChildAdapterPosition(view);
        if (i == 0) {
            outRect.set(0, 0, 0, 0);
        } else if (i == 1) {
            outRect.set(0, topSpacing, 0, topSpacing);
        } else {
            outRect.set(0, 0, 0, topSpacing);
        }
    }
}
