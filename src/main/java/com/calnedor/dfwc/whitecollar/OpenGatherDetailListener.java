/*
 * Opens CategoryDetail for a tapped item, or sends the user to login when DFWCApplication.isLogin
 * is false. The item's user id, its nickname and the item itself as a Parcelable go into the
 * extras under the keys id, title and gatherbean, so whatever reads them has to use the same keys.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.os.Bundle;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.model.UserSearchInfo;

class OpenGatherDetailListener implements GatherMultiTypeAdapter.OnGatherActionListener {
    final GatherListSubscriber subscriber;

    OpenGatherDetailListener(GatherListSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onGatherAction(UserSearchInfo gatherInfo) {
        if (!DFWCApplication.isLogin) {
            subscriber.fragment.goToLogin();
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putLong("id", gatherInfo.getUserId());
            bundle.putString("title", gatherInfo.getNickName());
            bundle.putParcelable("gatherbean", gatherInfo);
            intent.putExtras(bundle);
            // The fragment's context serves as the source of this explicit intent.
            intent.setClass(subscriber.fragment.context, CategoryDetail.class);
            subscriber.fragment.startActivity(intent);
        }
    }
}
