/*
 * Opens a screen for a tapped list item. Items with type 5 or higher open another CategoryDetail
 * for a gather. Lower types open PersonalDetail for the status, passing the whole StatusBean along
 * with its ids.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnedor.dfwc.adapter.DynamicItemAdapter;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserSearchInfo;

class DynamicItemClickListener implements DynamicItemAdapter.ChildClickListener {

    final CategoryDetail detail;

    DynamicItemClickListener(CategoryDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onChildClick(View v, StatusBean statusBean) {
        // For a gather item, a UserSearchInfo is built from the status's gather fields, because
        // CategoryDetail reads the "gatherbean" extra in that form.
        if (statusBean.type >= 5) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putLong("id", statusBean.groupId);
            bundle.putString("title", statusBean.title);
            UserSearchInfo bean = new UserSearchInfo();
            // Field names don't line up. collected goes to online, joinNum to sortOrder,
            // dynamicNum to unreadCount, gatherIcon to avatarUrl, and groupId to userId.
            bean.online = statusBean.collected;
            bean.sortOrder = statusBean.joinNum;
            bean.unreadCount = statusBean.dynamicNum;
            bean.avatarUrl = statusBean.gatherIcon;
            bean.userId = statusBean.groupId;
            bean.nickName = statusBean.title;
            bundle.putParcelable("gatherbean", bean);
            intent.putExtras(bundle);
            intent.setClass(detail.context, CategoryDetail.class);
            detail.startActivity(intent);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("previous", "WhiteWCDynamic");
            bundle.putString("flag", "dynamic");
            bundle.putInt("id", statusBean.statusId);
            // This branch reads userBaseInfo.userId, so a status of type below 5 needs
            // userBaseInfo set.
            bundle.putLong("userId", statusBean.userBaseInfo.userId);
            bundle.putParcelable("dynamicData", statusBean);
            intent.putExtras(bundle);
            intent.setClass(detail.context, PersonalDetail.class);
            detail.startActivity(intent);
        }
    }

}
