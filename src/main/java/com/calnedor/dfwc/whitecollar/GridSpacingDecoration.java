/*
 * Sets per-item offsets in the follow list from each item's adapter view type. Some types get no
 * spacing and the rest get spacing below them.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnedor.dfwc.views.SpacingItemDecoration;

class GridSpacingDecoration extends SpacingItemDecoration {
    final WhiteWcFollow follow;

    GridSpacingDecoration(WhiteWcFollow follow, Context context) {super(context); this.follow = follow;}

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        // Shifting the view type by 2 means types 3, 4 and 5 get zero offsets. For example, view
        // type 4 becomes 2 and gets no spacing.
        int type = parent.getAdapter().getItemViewType(itemPosition) - 2;
        if (type == 1) {
            outRect.set(0,0,0,0);
        } else if (type == 2) {
            outRect.set(0,0,0,0);
        } else if (type == 3) {
            outRect.set(0, 0, 0, 0);
        } else {
            // Rect.set takes left, top, right and bottom, so topSpacing is applied as bottom
            // spacing here.
            outRect.set(0, 0, 0, topSpacing);
        }
    }
}
