/*
 * Rx subscriber with two modes, chosen by the constructor. With a HotGatherFragment it takes
 * Integer codes, merges the parsed page into the fragment's gatherList and builds the adapter pair
 * on the first answer. With a WhiteWcGatherNew it takes the JSON answer itself. Each mode first
 * ends the pull-to-refresh, hides contentLayout or loadingView and clears requesting, so a new
 * request may start. The item and retry listeners it installs keep a reference back to this
 * subscriber to reach the fragment.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;
import com.calnedor.dfwc.adapter.NewHotGatherAdapter;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * Handles HotGatherFragment page loads. It expects the result codes from GatherResponseMapper: 0
 * for a page with rows, 1 for an empty page, or a server error code. For WhiteWcGatherNew it gets
 * the gather answer itself, already parsed into the fragment's lists by GatherResultHandler.
 */
class GatherSubscriber extends Subscriber {
	final HotGatherFragment fragment;
	/**
	 * The page length the fragment requests; a page shorter than this marks the data as fully
	 * loaded. It is 0 in the WhiteWcGatherNew mode.
	 */
	final int	pageSize;
	/**
	 * Exactly one of fragment and gatherNew is set. A non-null gatherNew routes onNext and onError
	 * to the WhiteWcGatherNew handlers.
	 */
	final WhiteWcGatherNew gatherNew;
	
	GatherSubscriber(HotGatherFragment fragment, int pageSize)
	{
		this.fragment = fragment;
  	this.pageSize = pageSize;
		this.gatherNew = null;
		
	}

	GatherSubscriber(WhiteWcGatherNew gatherNew)
	{
		this.fragment = null;
		this.pageSize = 0;
		this.gatherNew = gatherNew;
	}
	
	@Override
	public void onNext(Object result)
	{
		if( gatherNew != null )
		{
			// In this mode the item is the unmapped JSONObject answer.
			handleGatherPage( (JSONObject) result );
			return;
		}
		// Fragment mode expects the Integer code from GatherResponseMapper; any other type throws
		// ClassCastException.
		handleResult( (Integer) result );
    }
	
	@Override
	public void onCompleted()
	{
		
    }

	@Override
	public void onError(Throwable throwable) 
	{	
		throwable.printStackTrace();		
		if( gatherNew != null )
		{
			handleGatherError(throwable);
			return;
		}
		// This is the same reset as in handleResult, so the spinner stops and a new request is
		// allowed after a failure.
		fragment.refreshLayout.refreshComplete();
		fragment.contentLayout.setVisibility(View.GONE);
		fragment.requesting = false;
		
		// When visibleToUser is false, the error view replaces the content, with a tip chosen by
		// network state. Otherwise the footer and a popup report the failure.
		if( !fragment.visibleToUser )
		{
			if(NetworkUtils.isNetworkAvailable())
	    {
	    	fragment.networkErrorView.setVisibility(View.VISIBLE);
	    	fragment.contentLayout.setVisibility(View.INVISIBLE);
	    	fragment.networktip.setText("网络错误");
	    }
	    else
	    {
	    	fragment.networkErrorView.setVisibility(View.VISIBLE);
	    	fragment.contentLayout.setVisibility(View.INVISIBLE);
				fragment.networktip.setText("网络不可用");
	    }//end else
		} else {
			// Only a load-more failure touches the footer. During a refresh the footer is left as
			// is, and listAdapter may not exist yet.
			if( !fragment.refreshing && fragment.listAdapter != null )
			{
				fragment.listAdapter.setFooterLoading(true);
				fragment.listAdapter.notifyDataChanged();
			}
			
			// The checks run in order, so an unavailable network outranks the exception type.
			// ConnectException and SocketTimeoutException are tested before IOException, which
			// both extend. Any other throwable shows no popup.
			if( !NetworkUtils.isNetworkAvailable())
			{
				fragment.showTipPopup("当前网络不可用,请检查网络配置");	
			}else if(throwable instanceof ConnectException)
			{
				fragment.showTipPopup("网络异常,请检查网络配置");			
			}else if(throwable instanceof SocketTimeoutException){
			
				fragment.showTipPopup("网络请求超时");	
			}else if( throwable instanceof IOException)
			{
				fragment.showTipPopup("网络异常,请检查网络配置");					
			}
		}
		
		// Cleared last so the branch above can still tell a refresh from a load-more.
		fragment.refreshing = false;
		
	}//end onError
	
	public void handleResult(Integer retCode)
	{
		fragment.refreshLayout.refreshComplete();
		fragment.contentLayout.setVisibility(View.GONE);
		fragment.requesting = false;
		
		// 1: empty page, 0: page with data
		if( retCode == 1 || retCode == 0 )
    {
			
    	// Example: with pageSize 20, a page of 12 rows sets dataLoaded, which stops both retry
    	// listeners from requesting more.
    	if( fragment.parsedList.size() < pageSize )
    		fragment.dataLoaded = true;		
    	
    	fragment.visibleToUser = true;
   		
    	// A refresh replaces the shown rows with the new page, and a load-more appends them.
    	// gatherList is the list given to the adapter, so it is changed in place rather than
    	// replaced.
    	if( fragment.refreshing )
    	{	
    		fragment.gatherList.clear();
    		fragment.gatherList.addAll(0, fragment.parsedList );
    	}
    	else 
    	{	
    		if( fragment.adapter != null )
    		{
    			fragment.adapter.getItemCount();
    			fragment.parsedList.size();
    		}
    		fragment.gatherList.addAll(fragment.parsedList);
    	}
    }//end if
		
		// Both branches build the same adapter pair once and differ only in the listener classes
		// they install. Any later answer, with rows or without, sets the footer to no more and
		// redraws it.
		if( retCode == 1)
		{  
    	if( fragment.adapter == null)
    	{
    		//创建多类型Adapter
    		fragment.adapter = new GatherMultiTypeAdapter(fragment.getActivity(),fragment.requestManager,fragment.gatherList);
    		//封装一个加载更多Adapter
    		fragment.listAdapter = new LoadMoreWrapperAdapter();
    		//给这个Wrapper设置一个我们封装的多类型Adapter
    		fragment.listAdapter.setWrappedAdapter(fragment.adapter);
    		//最后将这个adapter设置给RecyclerView
    		fragment.recyclerView.setAdapter(fragment.listAdapter);
    		
    		// 点击gather item
    		fragment.adapter.setClickListener(new GatherDetailOpener(this));
    		// 增加点进gather时分享popup的点击响应
    		fragment.adapter.setCheckListener(new GatherShareDialog(this));
        
    		fragment.listAdapter.setRetryListener(new LoadMoreListener2(this));
	  	} 
    	else
    	{
    		fragment.listAdapter.setHasMore(false);
    		fragment.listAdapter.notifyDataChanged();
    	}
		}else if(retCode == 0 ){
			if( fragment.adapter == null)
			{
				//创建多类型Adapter
				fragment.adapter = new GatherMultiTypeAdapter(fragment.getActivity(),fragment.requestManager,fragment.gatherList);
				//封装一个加载更多Adapter
				fragment.listAdapter = new LoadMoreWrapperAdapter();
				//给这个Wrapper设置一个我们封装的多类型Adapter
				fragment.listAdapter.setWrappedAdapter(fragment.adapter);
				//最后将这个adapter设置给RecyclerView
				fragment.recyclerView.setAdapter(fragment.listAdapter);
				
				// 点击gather item
				fragment.adapter.setClickListener(new HotGatherDetailOpener(this));
				// 增加点进gather时分享popup的点击响应
				fragment.adapter.setCheckListener(new HotGatherShareDialog(this));
				
				fragment.listAdapter.setRetryListener(new HotGatherLoadMoreListener2(this));
			}else
			{
				fragment.listAdapter.setHasMore(false);
				fragment.listAdapter.notifyDataChanged();
			}
		} 
		else
		{	
			String showWords ="";
			// Codes other than the three listed keep showWords empty.
			switch (retCode) {
			case 10006:		//非法请求
				showWords ="非法请求";
				break;
			case 10007:			//其他错误
				showWords = "其他错误";
				break;
			case 10019:	//参数为空
				showWords = "参数为空";
				break;

			default:
				break;
			}
      	Toast.makeText(fragment.context, showWords, Toast.LENGTH_LONG).show();
		}
		// Reset on every path, after the list branch above has read it.
		fragment.refreshing = false;
      	
	}// end handleResult()

	/**
	 * A refresh, or the first answer, replaces the shown new gathers; a later page is added after
	 * them. The hot row always shows the latest hot page.
	 */
	void handleGatherPage(JSONObject response)
	{
		gatherNew.refreshLayout.refreshComplete();
		gatherNew.loadingView.setVisibility(View.GONE);
		gatherNew.requesting = false;
		// The rows were already parsed into gatherList and hotGatherList before this runs; here
		// they are only copied into newPostList.
		int code = response.getIntValue("code");
		if( code == 200 )
		{
			gatherNew.active = true;
			// A missing adapter means this is the first answer, which replaces the list like a
			// refresh. Example: two pages with no refresh leave page 1 plus page 2, and a later
			// refresh leaves only the fresh page.
			if( gatherNew.refreshRequested || gatherNew.adapter == null )
				gatherNew.newPostList.clear();
			gatherNew.newPostList.addAll(gatherNew.gatherList);
			if( gatherNew.adapter == null )
			{
				// The adapter holds both list objects, so later answers only change them and call
				// notifyDataSetChanged.
				gatherNew.adapter = new NewHotGatherAdapter(gatherNew.getActivity(), gatherNew.requestManager,
						gatherNew.hotGatherList, gatherNew.newPostList);
				gatherNew.recyclerView.setAdapter(gatherNew.adapter);
			}
			else
			{
				gatherNew.adapter.notifyDataSetChanged();
			}
		}
		else
		{
			String showWords = "";
			switch (code) {
			case 10006:
				showWords = "非法请求";
				break;
			case 10007:
				showWords = "其他错误";
				break;
			case 10019:
				showWords = "参数为空";
				break;
			default:
				break;
			}
			// Unlisted codes show no Toast.
			if( showWords.length() > 0 )
				Toast.makeText(gatherNew.context, showWords, Toast.LENGTH_LONG).show();
		}
		// Cleared after the branch above has read it, so the next page appends.
		gatherNew.refreshRequested = false;
	}

	/**
	 * Before any page has shown, the error view replaces the list; afterwards only a tip tells.
	 */
	void handleGatherError(Throwable throwable)
	{
		gatherNew.refreshLayout.refreshComplete();
		gatherNew.loadingView.setVisibility(View.GONE);
		gatherNew.requesting = false;
		// Cleared here too, so the answer after a failed refresh appends rather than replaces.
		gatherNew.refreshRequested = false;
		// active turns true on the first code-200 answer.
		if( !gatherNew.active )
		{
			gatherNew.errorView.setVisibility(View.VISIBLE);
			gatherNew.loadingView.setVisibility(View.INVISIBLE);
			gatherNew.networktip.setText(NetworkUtils.isNetworkAvailable() ? "网络错误" : "网络不可用");
		}
		else if( !NetworkUtils.isNetworkAvailable() )
		{
			gatherNew.showTip("当前网络不可用,请检查网络配置");
		}
		else if( throwable instanceof SocketTimeoutException )
		{
			gatherNew.showTip("网络请求超时");
		}
		else if( throwable instanceof IOException )
		{
			gatherNew.showTip("网络异常,请检查网络配置");
		}
	}

}
