/*
 * Routes a tap on a dynamic in the user home list by StatusBean.type. Types 5 and above open
 * CategoryDetail with the group id, the title and a UserSearchInfo that carries group fields.
 * Lower types open PersonalDetail with the status id, the author's user id and the whole
 * StatusBean.
 */
package com.calnedor.dfwc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnedor.dfwc.adapter.UserHomeDynamicAdapter;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.whitecollar.CategoryDetail;
import com.calnedor.dfwc.whitecollar.PersonalDetail;

class DynamicItemClickListener
implements UserHomeDynamicAdapter.DynamicViewClickListener {
    final UserHomeActivity activity;

    DynamicItemClickListener(final UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDynamicViewClick(final View view, final StatusBean statusBean) {
        // For example, type 5 takes the CategoryDetail branch and type 4 takes the PersonalDetail
        // branch.
        if (statusBean.type >= 5) {
            final Intent intent = new Intent();
            final Bundle bundle = new Bundle();
            bundle.putLong("id", statusBean.groupId);
            bundle.putString("title", statusBean.title);
            // Uses the same field reuse as CategoryOpenListener but stops after nickName, so
            // avatarUrl keeps gatherIcon here and signature, tag and the other extra fields stay
            // unset.
            final UserSearchInfo userSearchInfo = new UserSearchInfo();
            userSearchInfo.online = statusBean.collected;
            userSearchInfo.sortOrder = statusBean.joinNum;
            userSearchInfo.unreadCount = statusBean.dynamicNum;
            userSearchInfo.avatarUrl = statusBean.gatherIcon;
            userSearchInfo.userId = statusBean.groupId;
            userSearchInfo.nickName = statusBean.title;
            bundle.putParcelable("gatherbean", userSearchInfo);
            intent.putExtras(bundle);
            intent.setClass(this.activity.self, CategoryDetail.class);
            this.activity.startActivity(intent);
        }
        else {
            final Intent intent2 = new Intent();
            final Bundle bundle2 = new Bundle();
            bundle2.putString("previous", "WhiteWCDynamic");
            bundle2.putString("flag", "dynamic");
            bundle2.putInt("id", statusBean.statusId);
            // Needs userBaseInfo to be set; if it is null, a NullPointerException is thrown before
            // the screen opens.
            bundle2.putLong("userId", statusBean.userBaseInfo.userId);
            bundle2.putParcelable("dynamicData", statusBean);
            intent2.putExtras(bundle2);
            intent2.setClass(this.activity.self, PersonalDetail.class);
            this.activity.startActivity(intent2);
        }
    }
}
