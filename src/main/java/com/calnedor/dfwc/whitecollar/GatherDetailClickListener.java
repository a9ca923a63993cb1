package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnedor.dfwc.model.UserSearchInfo;

/**
 * Opens CategoryDetail for the dynamic's author. The "id", "title" and "gatherbean" keys must
 * match what CategoryDetail reads.
 */
class GatherDetailClickListener implements View.OnClickListener {

    final PersonalDetail detail;

    GatherDetailClickListener(PersonalDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        bundle.putLong("id", detail.dynamicData.id);
        bundle.putString("title", detail.dynamicData.title);
        UserSearchInfo info = new UserSearchInfo();
        info.online = detail.dynamicData.online;
        info.sortOrder = detail.dynamicData.sortOrder;
        info.unreadCount = detail.dynamicData.unreadCount;
        info.avatarUrl = detail.dynamicData.avatarUrl;
        // userId and nickName take the dynamic's id and title, the same values put under "id" and
        // "title".
        info.userId = detail.dynamicData.id;
        info.nickName = detail.dynamicData.title;
        info.signature = detail.dynamicData.signature;
        info.avatarUrl = detail.dynamicData.rank;
        info.sex = detail.dynamicData.sex;
        info.height = detail.dynamicData.height;
        info.level = detail.dynamicData.level;
        info.rank = detail.dynamicData.score;
        bundle.putParcelable("gatherbean", info);

        i.putExtras(bundle);
        i.setClass(detail.activityContext, CategoryDetail.class);
        detail.startActivity(i);
    }
}
