/*
 * Opens CategoryDetail for a gather tapped in the gather list, or sends a logged-out user to
 * login. The tapped UserSearchInfo is passed as the "gatherbean" parcel. Its userId goes in "id"
 * and its nickName in "title".
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.os.Bundle;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.model.UserSearchInfo;

/**
 * Go to the gather detail page.
 */
class GatherItemClickListener2 implements GatherMultiTypeAdapter.OnGatherActionListener {

    final WhiteWcFollowLoadSubscriber host;

    GatherItemClickListener2(WhiteWcFollowLoadSubscriber host) {
        this.host = host;
    }

    @Override
    public void onGatherAction(UserSearchInfo item) {
        if (!DFWCApplication.isLogin) {
            host.fragment.goToLogin();
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putLong("id", item.getUserId());
            bundle.putString("title", item.getNickName());
            // The item itself is parcelled here, while DynamicItemClickListener3 first builds a
            // UserSearchInfo from a post.
            bundle.putParcelable("gatherbean", item);
            intent.putExtras(bundle);
            intent.setClass(host.fragment.context, CategoryDetail.class);
            host.fragment.startActivity(intent);
        }
    }
}
