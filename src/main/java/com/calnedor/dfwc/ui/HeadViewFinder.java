/*
 * Lets InnerViewLayout find the viewFlow inside the recycler's header row. The item view is mapped
 * to its ViewHolder through mRecyclerView, and only a HeadViewHolder yields a view.
 */
package com.calnedor.dfwc.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnedor.dfwc.adapter.UserHomeDynamicAdapter;
import com.calnedor.dfwc.views.InnerViewLayout;

class HeadViewFinder implements InnerViewLayout.InnerViewFinder {
	final UserHomeActivity activity;
	HeadViewFinder(UserHomeActivity activity){this.activity = activity;}

	//取头部 ViewHolder 中的 viewFlow
	@Override
	public View findInnerView(View itemView) {
		UserHomeDynamicAdapter.HeadViewHolder holder;
			RecyclerView.ViewHolder viewHolder = activity.mRecyclerView.getChildViewHolder(itemView);
			if (viewHolder instanceof UserHomeDynamicAdapter.HeadViewHolder) {
				holder = (UserHomeDynamicAdapter.HeadViewHolder) viewHolder;
			} else {
				holder = null;
			}
		// Any other row type returns null, so that item has no inner view.
		return holder != null ? holder.viewFlow : null;
	}
}
