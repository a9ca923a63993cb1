/*
 * Opens CategoryDetail for a dynamic selected in the user home list. It passes the group id and
 * title as extras. It also repacks the StatusBean's group fields into a UserSearchInfo under
 * "gatherbean", using that model's fields as carriers: groupId goes into userId, joinNum into
 * sortOrder and dynamicNum into unreadCount.
 */
package com.calnedor.dfwc.ui;

import android.content.Intent;
import android.os.Bundle;

import com.calnedor.dfwc.adapter.UserHomeDynamicAdapter;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.whitecollar.CategoryDetail;

class CategoryOpenListener
implements UserHomeDynamicAdapter.DynamicSelectListener {
    final UserHomeActivity activity;

    CategoryOpenListener(final UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDynamicSelect(final StatusBean statusBean) {
        final Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        bundle.putLong("id", statusBean.groupId);
        bundle.putString("title", statusBean.title);
        final UserSearchInfo userSearchInfo = new UserSearchInfo();
        userSearchInfo.online = statusBean.collected;
        userSearchInfo.sortOrder = statusBean.joinNum;
        userSearchInfo.unreadCount = statusBean.dynamicNum;
        userSearchInfo.avatarUrl = statusBean.gatherIcon;
        userSearchInfo.userId = statusBean.groupId;
        userSearchInfo.nickName = statusBean.title;
        userSearchInfo.signature = statusBean.gatherDesc;
        userSearchInfo.avatarUrl = statusBean.titlePic;
        userSearchInfo.sex = statusBean.tag;
        userSearchInfo.height = statusBean.gatherType;
        userSearchInfo.level = statusBean.browsesNum;
        userSearchInfo.rank = statusBean.tabType;
        // DynamicItemClickListener fills the same "gatherbean" key with only part of this mapping,
        // so a change to the field mapping should be made in both places.
        bundle.putParcelable("gatherbean", userSearchInfo);
        intent.putExtras(bundle);
        intent.setClass(this.activity.self, CategoryDetail.class);
        this.activity.startActivity(intent);
    }
}
