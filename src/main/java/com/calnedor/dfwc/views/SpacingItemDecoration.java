/*
 * Item decoration that puts a 10 dp gap above every item and another 10 dp gap below the last
 * item.
 */
package com.calnedor.dfwc.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnedor.dfwc.util.DensityUtil;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    protected final int sideSpacing;
    protected final int topSpacing;

    public SpacingItemDecoration(Context ctx) {
        sideSpacing = DensityUtil.dpToPx(ctx, 5.0F);
        topSpacing = DensityUtil.dpToPx(ctx, 10.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The adapter position may be -1 for a view that is no longer bound; such a view gets the
        // plain top gap.
        int pos = parent.getChildAdapterPosition(view);
        if (pos == 0) {
            outRect.set(0, topSpacing, 0, 0);
        } else {
            // Needs a non-null adapter; with 5 items, position 4 gets both the top gap and the
            // bottom gap.
            if (pos == (parent.getAdapter().getItemCount() - 1)) {
                outRect.set(0, topSpacing, 0, topSpacing);
            } else {
                outRect.set(0, topSpacing, 0, 0);
            }
        }
    }
}
