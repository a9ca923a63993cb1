/*
 * Footer retry handler for the fragment's list. Unless a request is in flight or all data is
 * loaded, it marks a request started and calls reloadData. The second argument is the last shown
 * gather's getAge() value, or "0" when the list is empty. It then shows header loading.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;

class HotGatherLoadMoreListener2 implements LoadMoreWrapperAdapter.RetryListener {
	final GatherSubscriber parent;
	HotGatherLoadMoreListener2(GatherSubscriber parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onRetry()
	{
		if( !parent.fragment.requesting && !parent.fragment.dataLoaded )
		{
    	// Set before the call so a second tap cannot start another request; GatherSubscriber
    	// clears it when the answer or error arrives.
    	parent.fragment.requesting = true;
    	int count = parent.fragment.gatherList.size();
    	if( count > 0 ) parent.fragment.reloadData("0", ""+parent.fragment.gatherList.get(count-1).getAge());
    	else parent.fragment.reloadData("0", "0");
    	parent.fragment.listAdapter.setHeaderLoading(true);
  	  parent.fragment.listAdapter.notifyDataChanged();
		}
	}
	
	

}
