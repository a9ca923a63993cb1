/*
 * Handles the gather-action callback on the adapter that PKListSubscriber builds. A logged-out
 * user is sent to the fragment's goToLogin. Otherwise CategoryDetail is started from the
 * fragment's context, with the item's user id and nickname and the whole item in the extras.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.os.Bundle;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.model.UserSearchInfo;

class  GatherItemDetailListener implements GatherMultiTypeAdapter.OnGatherActionListener {
    final PKListSubscriber holder;

    GatherItemDetailListener(PKListSubscriber subscriber) {
        this.holder = subscriber;
    }

    @Override
    public void onGatherAction(UserSearchInfo item) {
        if (!DFWCApplication.isLogin) {
            holder.fragment.goToLogin();
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putLong("id", item.getUserId());
            bundle.putString("title", item.getNickName());
            // The whole item goes in as a Parcelable under "gatherbean", while "id" and "title"
            // repeat two of its fields as plain extras.
            bundle.putParcelable("gatherbean", item);
            intent.putExtras(bundle);
            intent.setClass(holder.fragment.context, CategoryDetail.class);
            holder.fragment.startActivity(intent);
        }
    }
}
