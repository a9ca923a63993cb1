/*
 * Opens the detail screen for a tapped gather item in a list built from a code-0 answer. A
 * logged-out user is sent to login instead. Otherwise CategoryDetail starts with the gather's user
 * id as "id", its nick name as "title" and the gather as "gatherbean". The fragment is reached
 * through the parent GatherSubscriber.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.os.Bundle;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.model.UserSearchInfo;

class HotGatherDetailOpener implements GatherMultiTypeAdapter.OnGatherActionListener {	
	final GatherSubscriber parent;
	HotGatherDetailOpener(GatherSubscriber parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onGatherAction(UserSearchInfo gather)
	{
		// Returning here keeps a logged-out user from also starting the detail screen.
		if( !DFWCApplication.isLogin )
		{
			parent.fragment.goToLogin();
			return;
		}
		
		
		Intent	intent = new Intent();
		Bundle	bundle = new Bundle();
		bundle.putLong("id", gather.getUserId() );
		bundle.putString("title", gather.getNickName());
		bundle.putParcelable("gatherbean", gather);
		intent.putExtras(bundle);
		intent.setClass(parent.fragment.context, CategoryDetail.class);
		parent.fragment.startActivity(intent);
	}


}
