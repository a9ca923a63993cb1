/*
 * Routes a tap on a feed item's child view and is registered as the header click listener when a
 * result-1 load first builds the adapter. A logged-out user is sent to login. Otherwise
 * status.type picks the screen: 5 or above opens CategoryDetail for the item's group, and anything
 * lower opens PersonalDetail for the posting user.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserSearchInfo;

class DynamicItemClickListener2 implements com.calnedor.dfwc.adapter.DynamicItemAdapter.ChildClickListener {
    final WhiteWcFollowLoadSubscriber parent;

    DynamicItemClickListener2(WhiteWcFollowLoadSubscriber parent){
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
                // CategoryDetail receives a UserSearchInfo assembled from the status with its
                // fields reused: online carries collected, sortOrder carries joinNum, unreadCount
                // carries dynamicNum, userId carries the groupId and nickName carries the title.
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

                bundle.putString("previous", "WhiteWCDynamic");
                bundle.putString("flag", "dynamic");
                bundle.putInt("id", status.statusId);
                // status.userBaseInfo must be non-null on this path, or this line throws.
                bundle.putLong("userId", status.userBaseInfo.userId);
                bundle.putParcelable("dynamicData", status);
                intent.putExtras(bundle);
                intent.setClass(this.parent.fragment.context, PersonalDetail.class);
                this.parent.fragment.startActivity(intent);
            }
        }
    }
}
