/*
 * Opens the category detail screen for a tapped group entry, passing the group id and title as
 * extras and copying group fields into a UserSearchInfo parcel under reused field names.
 */
package com.calnedor.dfwc.ui;

import android.content.Intent;
import android.os.Bundle;

import com.calnedor.dfwc.adapter.WhiteWcRecyclerAdapterNew;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.whitecollar.CategoryDetail;

class GatherItemClickListener implements WhiteWcRecyclerAdapterNew.OnEntryClickListener {

	//region Properties
	final UserHomePageNew page;
	//endregion

	//region Initialize
	GatherItemClickListener(UserHomePageNew uhpn) {
		page = uhpn;
	}
	//endregion

	@Override
	public void onEntryClick(StatusBean data) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putLong("id", data.groupId);
		bundle.putString("title", data.title);
		// UserSearchInfo fields serve as carriers: online holds collected, sortOrder the join
		// count, unreadCount the post count, userId the group id, nickName the title, and the
		// others map likewise; the receiving screen must read them by these names.
		UserSearchInfo info = new UserSearchInfo();
		info.online = data.collected;
		info.sortOrder = data.joinNum;
		info.unreadCount = data.dynamicNum;
		info.avatarUrl = data.gatherIcon;
		info.userId = data.groupId;
		info.nickName = data.title;
		info.signature = data.gatherDesc;
		info.avatarUrl = data.titlePic;
		info.sex = data.tag;
		info.height = data.gatherType;
		info.level = data.browsesNum;
		// Stored under "gatherbean", the same key UserHomePageEntryClickListener uses.
		bundle.putParcelable("gatherbean", info);

		intent.putExtras(bundle);
		intent.setClass(page, CategoryDetail.class);
		page.startActivity(intent);
	}
}
