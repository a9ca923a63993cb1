/*
 * Opens CategoryDetail for a gather chosen in the list and is registered as the join click
 * listener when a result-0 load first builds the adapter. Without login it calls goToLogin
 * instead.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.os.Bundle;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.model.UserSearchInfo;

class GatherItemClickListener implements com.calnedor.dfwc.adapter.GatherMultiTypeAdapter.OnGatherActionListener {
    final WhiteWcFollowLoadSubscriber parent;

    GatherItemClickListener(WhiteWcFollowLoadSubscriber parent){
        this.parent = parent;
    }


    @Override
    public void onGatherAction(UserSearchInfo gather) {
        if (!DFWCApplication.isLogin){
            parent.fragment.goToLogin();
        }else{
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putLong("id", gather.getUserId());
            bundle.putString("title", gather.getNickName());
            // Here the incoming UserSearchInfo is passed through unchanged as gatherbean, and its
            // user id and nickname also serve as the screen's id and title.
            bundle.putParcelable("gatherbean", gather);
            intent.putExtras(bundle);
            intent.setClass(this.parent.fragment.context, CategoryDetail.class);
            this.parent.fragment.startActivity(intent);
        }
    }
}
