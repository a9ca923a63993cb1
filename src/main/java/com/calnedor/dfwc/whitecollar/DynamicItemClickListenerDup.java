/*
 * Handles taps on a feed item's child view and is registered as the header click listener when a
 * result-0 load first creates the adapter. Its body matches DynamicItemClickListener2 line for
 * line. Without login it calls goToLogin; once logged in, a status.type of 5 or more opens
 * CategoryDetail and lower types open PersonalDetail.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserSearchInfo;

class DynamicItemClickListenerDup implements com.calnedor.dfwc.adapter.DynamicItemAdapter.ChildClickListener {
    final WhiteWcFollowLoadSubscriber parent;

    DynamicItemClickListenerDup(WhiteWcFollowLoadSubscriber parent){
        this.parent = parent;
    }


    @Override
    public void onChildClick(View view, StatusBean status) {
        if (!DFWCApplication.isLogin){
            parent.fragment.goToLogin();
        }else{
            if (status.type >= 5){
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putLong("id", status.groupId);
                bundle.putString("title", status.title);

                // The gather bean handed to CategoryDetail is a UserSearchInfo whose fields are
                // repurposed from the status: online=collected, sortOrder=joinNum,
                // unreadCount=dynamicNum, avatarUrl=gatherIcon, userId=groupId, nickName=title.
                UserSearchInfo gather = new UserSearchInfo();
                gather.online = status.collected;
                gather.sortOrder = status.joinNum;
                gather.unreadCount = status.dynamicNum;
                gather.avatarUrl = status.gatherIcon;
                gather.userId = status.groupId;
                gather.nickName = status.title;

                bundle.putParcelable("gatherbean", gather);
                intent.putExtras(bundle);
                intent.setClass(this.parent.fragment.context, CategoryDetail.class);
                this.parent.fragment.startActivity(intent);
            }else{
                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                // PersonalDetail gets the whole status under dynamicData plus its id and the
                // poster's userId, so status.userBaseInfo has to be non-null here.
                bundle.putString("previous", "WhiteWCDynamic");
                bundle.putString("flag", "dynamic");
                bundle.putInt("id", status.statusId);
                bundle.putLong("userId", status.userBaseInfo.userId);
                bundle.putParcelable("dynamicData", status);
                intent.putExtras(bundle);
                intent.setClass(this.parent.fragment.context, PersonalDetail.class);
                this.parent.fragment.startActivity(intent);
            }
        }
    }
}
