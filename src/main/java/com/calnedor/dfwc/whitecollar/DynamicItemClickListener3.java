/*
 * Opens CategoryDetail for the gather that a feed item belongs to, or sends the user to login
 * first. The login state is read from DFWCApplication. A UserSearchInfo is filled from the
 * StatusBean's gather fields, so the detail page gets the same kind of parcel as
 * GatherItemClickListener2 passes.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.os.Bundle;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.DynamicItemAdapter;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserSearchInfo;

/**
 * Go to the gather detail page.
 */
class DynamicItemClickListener3 implements DynamicItemAdapter.ItemClickListener {

    final WhiteWcFollowLoadSubscriber host;

    DynamicItemClickListener3(WhiteWcFollowLoadSubscriber host) {
        this.host = host;
    }

    @Override
    public void onItemClick(StatusBean item) {
        if (!DFWCApplication.isLogin) {
            host.fragment.goToLogin();
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The page id is the item's groupId, not its statusId.
            bundle.putLong("id", item.groupId);
            bundle.putString("title", item.title);
            // The gather data is carried in UserSearchInfo fields under other names, such as
            // collected in online and joinNum in sortOrder. The detail page must read them by
            // these field names.
            UserSearchInfo gatherBean = new UserSearchInfo();
            gatherBean.online = item.collected;
            gatherBean.sortOrder = item.joinNum;
            gatherBean.unreadCount = item.dynamicNum;
            gatherBean.avatarUrl = item.gatherIcon;
            gatherBean.userId = item.groupId;
            gatherBean.nickName = item.title;
            gatherBean.signature = item.gatherDesc;
            // This second write to avatarUrl replaces the gatherIcon value, so the parcel carries
            // titlePic.
            gatherBean.avatarUrl = item.titlePic;
            gatherBean.sex = item.tag;
            gatherBean.height = item.gatherType;
            gatherBean.level = item.browsesNum;
            bundle.putParcelable("gatherbean", gatherBean);
            intent.putExtras(bundle);
            intent.setClass(host.fragment.context, CategoryDetail.class);
            host.fragment.startActivity(intent);
        }
    }

}
