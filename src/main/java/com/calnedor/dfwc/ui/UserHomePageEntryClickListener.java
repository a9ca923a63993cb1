/*
 * Routes a tap on a feed entry by its type: types 5 and above open the category detail for the
 * entry's group, lower types open the post detail with the whole StatusBean as a parcel.
 */
package com.calnedor.dfwc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnedor.dfwc.adapter.WhiteWcRecyclerAdapterNew;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.whitecollar.CategoryDetail;
import com.calnedor.dfwc.whitecollar.PersonalDetail;

class UserHomePageEntryClickListener implements WhiteWcRecyclerAdapterNew.OnEntryViewClickListener {

	//region Properties
	final UserHomePageNew page;
	//endregion

	//region Initialize
	UserHomePageEntryClickListener(UserHomePageNew uhpn) {
		page = uhpn;
	}
	//endregion


	@Override
	public void onViewClick(View view, StatusBean bean) {
		if (bean.type >= 5) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putLong("id", bean.groupId);
			bundle.putString("title", bean.title);
			// Fewer group fields are copied here than in GatherItemClickListener, leaving
			// signature, sex, height and level unset on this parcel.
			UserSearchInfo info = new UserSearchInfo();
			info.online = bean.collected;
			info.sortOrder = bean.joinNum;
			info.unreadCount = bean.dynamicNum;
			info.avatarUrl = bean.gatherIcon;
			info.userId = bean.groupId;
			info.nickName = bean.title;
			bundle.putParcelable("gatherbean", info);

			intent.putExtras(bundle);
			intent.setClass(page, CategoryDetail.class);
			page.startActivity(intent);
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("previous", "WhiteWCDynamic");
			bundle.putString("flag", "dynamic");
			// The "id" extra is an int taken from statusId here, while the group branch stores a
			// long under the same key, so each receiver must read it with the matching type.
			bundle.putInt("id", bean.statusId);
			bundle.putLong("userId", bean.userBaseInfo.userId);

			bundle.putParcelable("dynamicData", bean);

			intent.putExtras(bundle);
			intent.setClass(page, PersonalDetail.class);
			page.startActivity(intent);
		}
	}
}
