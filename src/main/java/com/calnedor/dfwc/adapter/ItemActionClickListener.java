/*
 * Only when the holder's action area is enabled and the item type is 1 or 3 is the item passed to
 * the share listener's onEntryClick; any other type is ignored.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class ItemActionClickListener implements View.OnClickListener
{
	final UserHomePageAdapter.DynamicViewHolder holder;

	ItemActionClickListener(UserHomePageAdapter.DynamicViewHolder holder) {
		this.holder = holder;
	}

	public void onClick(View view) {
		if (this.holder.showAction) {
			if ((this.holder.dynamic.type != 1) && (this.holder.dynamic.type != 3))
				return;

			this.holder.shareListener.onEntryClick(this.holder.dynamic);
		}
	}
}
