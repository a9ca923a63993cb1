/*
 * Opens CategoryDetail for a tapped user. It passes the user id under "id", the nickname under
 * "title" and the whole UserSearchInfo as a Parcelable under "gatherbean", all in one Bundle. The
 * activity is started from FollowGather, with its context as the intent source.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.os.Bundle;

import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.model.UserSearchInfo;

class OpenDetailListener implements GatherMultiTypeAdapter.OnGatherActionListener {
    final FollowLoadSubscriber subscriber;

    OpenDetailListener(FollowLoadSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onGatherAction(UserSearchInfo bean) {
        Intent Intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putLong("id", bean.getUserId());
        bundle.putString("title", bean.getNickName());
        bundle.putParcelable("gatherbean", bean);
        Intent.putExtras(bundle);
        Intent.setClass(subscriber.gather.context, CategoryDetail.class);
        subscriber.gather.startActivity(Intent);

    }
}
