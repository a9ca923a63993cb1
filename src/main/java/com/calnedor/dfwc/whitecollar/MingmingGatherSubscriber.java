/*
 * Receives the integer result code of a Mingming list request and updates MingmingGatherFragment
 * from it. It shares the requesting, dataLoaded, visibleToUser and list state with the listeners
 * in this package. Codes 1 and 0 merge parsedList into gatherList. On the first success they also
 * build a GatherMultiTypeAdapter wrapped in a BannerAdapter and attach the click, check and retry
 * listeners; later successes only refresh the banner adapter. Other codes show a toast. Both
 * onNext and onError end with requesting and dataLoaded cleared.
 */
package com.calnedor.dfwc.whitecollar;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import com.calnedor.dfwc.adapter.BannerAdapter;
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.util.NetworkUtils;

import rx.Subscriber;

class MingmingGatherSubscriber extends Subscriber {
	final MingmingGatherFragment fragment;

	MingmingGatherSubscriber(MingmingGatherFragment aFragment) {
		fragment = aFragment;
	}

	@Override
	public void onNext(Object o) {
		handleResultCode((Integer) o);
	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onError(Throwable e) {
		e.printStackTrace();
		// The refresh indicator is stopped and requesting is cleared before anything else, so the
		// user can pull or retry again after a failure.
		fragment.refreshLayout.refreshComplete();
		fragment.contentLayout.setVisibility(View.GONE);
		fragment.requesting = false;
		// When visibleToUser is false, the full-screen error view replaces the content, with its
		// message chosen by whether the network is up. Otherwise the list stays and only a tip is
		// shown.
		if (!fragment.visibleToUser) {
			if (NetworkUtils.isNetworkAvailable()) {
				fragment.networkErrorView.setVisibility(View.VISIBLE);
				fragment.contentLayout.setVisibility(View.INVISIBLE);
				fragment.networktip.setText("网络错误");
			} else {
				fragment.networkErrorView.setVisibility(View.VISIBLE);
				fragment.contentLayout.setVisibility(View.INVISIBLE);
				fragment.networktip.setText("网络不可用");
			}
		} else {
			// A failed page load, as opposed to a refresh, switches the adapter's footer to its
			// loading state. listAdapter is null until the first successful response.
			if (!fragment.dataLoaded) {
				if (fragment.listAdapter != null) {
					fragment.listAdapter.setFooterLoading(true);
					fragment.listAdapter.notifyDataSetChanged();
				}
			}
			if (!NetworkUtils.isNetworkAvailable()) {
				fragment.showTipPopup("当前网络不可用,请检查网络配置");
			} else if (e instanceof ConnectException) {
				fragment.showTipPopup("网络异常,请检查网络配置");
			} else if (e instanceof SocketTimeoutException) {
				fragment.showTipPopup("网络请求超时");
			} else if (e instanceof IOException) {
				fragment.showTipPopup("网络异常,请检查网络配置");
			}
		}
		// Cleared so the next request counts as a page load unless a refresh sets it again.
		fragment.dataLoaded = false;
	}

	public void handleResultCode(Integer code) {
		fragment.refreshLayout.refreshComplete();
		fragment.contentLayout.setVisibility(View.GONE);
		fragment.requesting = false;
		// Both success codes merge parsedList, and they set visibleToUser so that a later onError
		// keeps the list and shows a tip instead of the error view.
		if (code == 1 || code == 0) {
			fragment.visibleToUser = true;
			// a pull-to-refresh replaces the list, otherwise the new page is appended
			if (fragment.dataLoaded) {
				fragment.gatherList.clear();
				fragment.gatherList.addAll(0, fragment.parsedList);
			} else {
				if (fragment.adapter != null) {
					fragment.adapter.getItemCount();
					fragment.parsedList.size();
				}
				fragment.gatherList.addAll(fragment.parsedList);
			}
		}
		// Codes 1 and 0 build the same pair of adapters but attach different click, check and
		// retry listeners. Once built, both codes only update the banner image and set hasMore to
		// false.
		if (code == 1) {
			if (fragment.adapter == null) {
				fragment.adapter = new GatherMultiTypeAdapter(
						fragment.getActivity(), fragment.requestManager,
						fragment.gatherList);
				fragment.listAdapter = new BannerAdapter(fragment.requestManager);
				if (!TextUtils.isEmpty(fragment.pendingText)) {
					fragment.listAdapter.setImageUrl(fragment.pendingText);
				}
				fragment.listAdapter.setWrappedAdapter(fragment.adapter);
				// The RecyclerView shows the BannerAdapter, which wraps the gather adapter, so
				// later change notifications go to listAdapter.
				fragment.recyclerView.setAdapter(fragment.listAdapter);
				fragment.adapter
						.setClickListener(new MingmingGatherItemClickListener(
								MingmingGatherSubscriber.this));
				fragment.adapter
						.setCheckListener(new MingmingGatherItemLongClickListener(
								MingmingGatherSubscriber.this));
				fragment.listAdapter
						.setRetryListener(new MingmingGatherPageLoadListener(
								MingmingGatherSubscriber.this));
			} else {
				// An empty pendingText leaves the banner image already set on listAdapter
				// unchanged.
				if (!TextUtils.isEmpty(fragment.pendingText)) {
					fragment.listAdapter.setImageUrl(fragment.pendingText);
				}
				fragment.listAdapter.setHasMore(false);
				fragment.listAdapter.notifyDataSetChanged();
			}

		} else if (code == 0) {
			if (fragment.adapter == null) {
				fragment.adapter = new GatherMultiTypeAdapter(
						fragment.getActivity(), fragment.requestManager,
						fragment.gatherList);
				fragment.listAdapter = new BannerAdapter(fragment.requestManager);
				if (!TextUtils.isEmpty(fragment.pendingText)) {
					fragment.listAdapter.setImageUrl(fragment.pendingText);
				}
				fragment.listAdapter.setWrappedAdapter(fragment.adapter);
				fragment.recyclerView.setAdapter(fragment.listAdapter);
				fragment.adapter
						.setClickListener(new HotGatherItemClickListener(
								MingmingGatherSubscriber.this));
				fragment.adapter
						.setCheckListener(new MingmingGatherMoreListener(
								MingmingGatherSubscriber.this));
				fragment.listAdapter
						.setRetryListener(new MingmingLoadMoreListener(
								MingmingGatherSubscriber.this));
			} else {
				if (!TextUtils.isEmpty(fragment.pendingText)) {
					fragment.listAdapter.setImageUrl(fragment.pendingText);
				}
				fragment.listAdapter.setHasMore(false);
				fragment.listAdapter.notifyDataSetChanged();
			}
		} else {
			String tip = "";
			switch (code) {
			case 10006:
				tip = "非法请求";
				break;
			case 10019:
				tip = "参数为空";
				break;
			case 10007:
				tip = "其他错误";
				break;
			}
			Toast.makeText(fragment.context, tip, Toast.LENGTH_LONG)
					.show();
		}
		fragment.dataLoaded = false;
	}
}
