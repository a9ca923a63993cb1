/*
 * Opens CategoryDetail for a tapped gather entry, or sends a guest to login and builds no intent.
 * The entry's userId, nickname and the parcelable entry itself travel in one Bundle under "id",
 * "title" and "gatherbean".
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.os.Bundle;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.model.UserSearchInfo;

class GatherCategoryClickListener implements GatherMultiTypeAdapter.OnGatherActionListener {
    final PKListSubscriber holder;
    GatherCategoryClickListener(PKListSubscriber subscriber) {
        holder=subscriber;
    }
    @Override
    public void onGatherAction(UserSearchInfo cat) {
        if (!DFWCApplication.isLogin) {
            holder.fragment.goToLogin();
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putLong("id", cat.getUserId());
        bundle.putString("title", cat.getNickName());
        bundle.putParcelable("gatherbean", cat);
        intent.putExtras(bundle);
        // The target class is set on the fragment's context, so the fragment's fields must still
        // be set when the tap arrives.
        intent.setClass(holder.fragment.context, CategoryDetail.class);
        holder.fragment.startActivity(intent);
    }
}
