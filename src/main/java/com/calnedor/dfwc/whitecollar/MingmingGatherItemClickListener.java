/*
 * Opens the detail screen for a tapped gather in the list that MingmingGatherSubscriber builds for
 * result code 1. A logged-out user goes to login instead. Otherwise CategoryDetail starts with the
 * extras "id" (the user id), "title" (the nickname) and "gatherbean" (the gather itself as a
 * Parcelable).
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.os.Bundle;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.model.UserSearchInfo;

class MingmingGatherItemClickListener implements
		GatherMultiTypeAdapter.OnGatherActionListener {
	final MingmingGatherSubscriber subscriber;

	MingmingGatherItemClickListener(MingmingGatherSubscriber s) {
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
