/*
 * Handles the gather-action callback on the adapter that NewGatherSubscriber owns. Logged-out
 * users go to the fragment's goToLogin. Logged-in users get CategoryDetail, started with the
 * item's user id, its nickname and the item itself.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.os.Bundle;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.model.UserSearchInfo;

class GatherItemOpenListener implements GatherMultiTypeAdapter.OnGatherActionListener {
    final NewGatherSubscriber owner;

    GatherItemOpenListener(NewGatherSubscriber subscriber) {
        this.owner = subscriber;
    }

    @Override
    public void onGatherAction(UserSearchInfo item) {
        if (!DFWCApplication.isLogin) {
            owner.fragment.goToLogin();
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putLong("id", item.getUserId());
            bundle.putString("title", item.getNickName());
            // The item travels as a Parcelable under "gatherbean", so the detail screen receives
            // the full record next to the separate id and title.
            bundle.putParcelable("gatherbean", item);
            intent.putExtras(bundle);
            intent.setClass(owner.fragment.context, CategoryDetail.class);
            owner.fragment.startActivity(intent);
        }
    }
}
