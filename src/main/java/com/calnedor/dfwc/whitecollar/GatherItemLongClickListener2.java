/*
 * Handles onItemClick from the feed adapter and is registered as the topic click listener when a
 * result-0 load first builds the adapter. Logged-out users go to login. Otherwise it opens
 * CategoryDetail for the status's group, with a gather bean built from the status.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.os.Bundle;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserSearchInfo;

class GatherItemLongClickListener2 implements com.calnedor.dfwc.adapter.DynamicItemAdapter.ItemClickListener {
    final WhiteWcFollowLoadSubscriber parent;

    GatherItemLongClickListener2(WhiteWcFollowLoadSubscriber parent){
        this.parent = parent;
    }


    @Override
    public void onItemClick(StatusBean status) {
        if (!DFWCApplication.isLogin){
            parent.fragment.goToLogin();
        }else{
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putLong("id", status.groupId);
            bundle.putString("title", status.title);
            // Starts from the same field mapping the child-click listeners use, then overwrites
            // and extends it with more status fields.
            UserSearchInfo gather = new UserSearchInfo();
            gather.online = status.collected;
            gather.sortOrder = status.joinNum;
            gather.unreadCount = status.dynamicNum;
            gather.avatarUrl = status.gatherIcon;
            gather.userId = status.groupId;
            gather.nickName = status.title;

            gather.signature = status.gatherDesc;
            // avatarUrl is assigned twice, and this later titlePic value replaces gatherIcon.
            // signature, sex, height and level carry gatherDesc, tag, gatherType and browsesNum.
            gather.avatarUrl = status.titlePic;
            gather.sex = status.tag;
            gather.height = status.gatherType;
            gather.level = status.browsesNum;

            bundle.putParcelable("gatherbean", gather);
            intent.putExtras(bundle);
            intent.setClass(this.parent.fragment.context, CategoryDetail.class);
            this.parent.fragment.startActivity(intent);
        }
    }
}
