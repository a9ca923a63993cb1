/*
 * Sets the gap around each item in CategoryDetail's list, using topSpacing inherited from
 * SpacingItemDecoration.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnedor.dfwc.views.SpacingItemDecoration;

class ItemSpacingDecoration extends SpacingItemDecoration {

    final CategoryDetail detail;

    ItemSpacingDecoration(CategoryDetail detail,Context context) {
       super(context);
        this.detail = detail;
    }

    // First item gets spacing below it, items 1 and 2 none, the rest spacing above
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for views without an
        // adapter position, and that falls through to the last branch and gets top spacing.
        int pos = parent.getChildAdapterPosition(view);

        if (pos == 0) {
            outRect.set(0, 0, 0, topSpacing);
        } else if (pos == 1) {
            outRect.set(0, 0, 0, 0);
        }else if (pos == 2) {
            outRect.set(0, 0, 0, 0);
        } else {
            // For example, position 5 gets topSpacing as its top offset and no other offset.
            outRect.set(0, topSpacing, 0, 0);
        }
    }


}
