/*
 * Opens CategoryDetail for the gather of the shown dynamic. It passes the gather's id and title as
 * plain extras, plus a UserSearchInfo whose fields are reused to carry the gather's details.
 * dynamicData must already be loaded when clicked, as every value is read from it.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnedor.dfwc.model.UserSearchInfo;

class GatherDetailClickListener implements View.OnClickListener {

    final PersonalDetail detail;

    GatherDetailClickListener(PersonalDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        bundle.putLong("id", detail.dynamicData.groupId);
        bundle.putString("title", detail.dynamicData.title);
        // Each slot carries an unrelated gather value: for example collected goes in online,
        // joinNum in sortOrder and dynamicNum in unreadCount. Sender and receiver have to agree on
        // this mapping.
        UserSearchInfo info = new UserSearchInfo();
        info.online = detail.dynamicData.collected;
        info.sortOrder = detail.dynamicData.joinNum;
        info.unreadCount = detail.dynamicData.dynamicNum;
        info.avatarUrl = detail.dynamicData.titlePic;
        // userId and nickName take the gather's id and title, the same values put under "id" and
        // "title".
        info.userId = detail.dynamicData.groupId;
        info.nickName = detail.dynamicData.title;
        info.signature = detail.dynamicData.gatherDesc;
        info.city = detail.dynamicData.tagDesc;
        info.sex = detail.dynamicData.tag;
        info.height = detail.dynamicData.gatherType;
        info.level = detail.dynamicData.browsesNum;
        info.rank = detail.dynamicData.tabType;
        bundle.putParcelable("gatherbean", info);

        i.putExtras(bundle);
        i.setClass(detail.activityContext, CategoryDetail.class);
        detail.startActivity(i);
    }
}
