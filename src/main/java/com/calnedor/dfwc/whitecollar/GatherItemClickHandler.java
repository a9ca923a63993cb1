/*
 * Item click handler for the gather list. It puts the clicked UserSearchInfo's user id, its
 * nickname and the whole object as a Parcelable into a Bundle. It then starts CategoryDetail from
 * the HotGather that it reaches through the owning HotGatherSubscriber.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.os.Bundle;

import com.calnedor.dfwc.adapter.GatherAdapter;
import com.calnedor.dfwc.model.UserSearchInfo;

class GatherItemClickHandler implements GatherAdapter.OnGatherClickListener
{
    final HotGatherSubscriber subscriber;

    GatherItemClickHandler(HotGatherSubscriber subscriber)
    {
        this.subscriber = subscriber;
    }

    @Override
    public void onGatherClick(UserSearchInfo gather)
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putLong("id", gather.getUserId());
        bundle.putString("title", gather.getNickName());
        bundle.putParcelable("gatherbean", gather);
        intent.putExtras(bundle);
        intent.setClass(subscriber.gather.context, CategoryDetail.class);
        subscriber.gather.startActivity(intent);
    }
}
