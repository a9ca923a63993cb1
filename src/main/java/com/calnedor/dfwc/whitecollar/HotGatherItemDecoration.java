/*
 * Item decoration for the hot gather list that adds topSpacing below every item and also above the
 * first item.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class HotGatherItemDecoration extends com.calnedor.dfwc.views.SpacingItemDecoration
{
    final HotGatherFragment fragment;
    HotGatherItemDecoration(HotGatherFragment fragment, Context context)
    {
        super(context);
        this.fragment = fragment;
    }

    /**
     * Example: with topSpacing 8, item 0 gets 8 above and 8 below, and later items get 8 below
     * only, so neighbours sit 8 apart; a view with no adapter position (-1) takes the else branch.
     */
    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // the first item also gets spacing above it
        if(parent.getChildAdapterPosition(view) == 0)
        {
            outRect.set(0, topSpacing, 0, topSpacing);
        }
        else
        {
            outRect.set(0, 0, 0, topSpacing);
        }
    }
}
