/*
 * Sets the vertical gaps between rows of the Mingming RecyclerView from the topSpacing inherited
 * from SpacingItemDecoration. Left and right offsets are zero in every case.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnedor.dfwc.views.SpacingItemDecoration;

class MingmingGatherItemDecoration extends SpacingItemDecoration {
	final MingmingGatherFragment fragment;

	MingmingGatherItemDecoration(MingmingGatherFragment aFragment, Context ctx) {
		super(ctx);
		fragment = aFragment;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State state) {
		// getChildAdapterPosition returns -1 for a view with no adapter position. That value falls
		// through to the last branch and gets only bottom spacing.
		int pos = parent.getChildAdapterPosition(view);
		// no spacing for the first item, spacing above and below the second, below the rest
		if (pos == 0) {
			outRect.set(0, 0, 0, 0);
		} else if (pos == 1) {
			outRect.set(0, topSpacing, 0, topSpacing);
		} else {
			outRect.set(0, 0, 0, topSpacing);
		}
	}

}
