/*
 * Handles a tap on a gather item in the list that MingmingGatherSubscriber builds for result code
 * 0. A logged-out user is sent to login. Otherwise CategoryDetail starts with the gather's user
 * id, nickname and the parcelable gather itself in the extras. The fragment and its context are
 * reached through the subscriber.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.os.Bundle;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.model.UserSearchInfo;

class HotGatherItemClickListener implements
		GatherMultiTypeAdapter.OnGatherActionListener {
	final MingmingGatherSubscriber subscriber;

	HotGatherItemClickListener(MingmingGatherSubscriber s) {
		subscriber = s;
	}

	@Override
	public void onGatherAction(UserSearchInfo gather) {
		if (!DFWCApplication.isLogin) {
			subscriber.fragment.goToLogin();
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putLong("id", gather.getUserId());
			bundle.putString("title", gather.getNickName());
			bundle.putParcelable("gatherbean", gather);
			intent.putExtras(bundle);
			intent.setClass(subscriber.fragment.context, CategoryDetail.class);
			subscriber.fragment.startActivity(intent);
		}
	}

}
