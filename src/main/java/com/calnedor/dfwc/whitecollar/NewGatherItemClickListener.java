/*
 * Opens CategoryDetail for a tapped gather item, or sends a logged-out user to login. The field
 * named fragment holds a NewGatherSubscriber, so fragment.fragment is the NewGatherFragment that
 * supplies the context and starts the activity.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.os.Bundle;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.model.UserSearchInfo;

class NewGatherItemClickListener implements GatherMultiTypeAdapter.OnGatherActionListener {
    final NewGatherSubscriber fragment;

    NewGatherItemClickListener(NewGatherSubscriber fragment) {
        this.fragment = fragment;
    }

    @Override public void onGatherAction(UserSearchInfo gatherBean) {
        if (!DFWCApplication.isLogin) {
            fragment.fragment.goToLogin();
        } else {
            Intent intent = new Intent();
            Bundle b = new Bundle();
            // The item travels twice: as separate id and title extras, and whole as the parcelable
            // gatherbean.
            b.putLong("id", gatherBean.getUserId());
            b.putString("title", gatherBean.getNickName());
            b.putParcelable("gatherbean", gatherBean);
            intent.putExtras(b);
            intent.setClass(fragment.fragment.context, CategoryDetail.class);
            fragment.fragment.startActivity(intent);
        }
    }
}
