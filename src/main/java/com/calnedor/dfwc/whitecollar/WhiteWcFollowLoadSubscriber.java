/*
 * Applies the outcome of a follow-feed load to the WhiteWcFollow fragment by writing its fields
 * and views directly. onNext hands the result code to handleResult. There, 0 and 1 merge
 * loadedDynamics and recommendUsers into the lists given to the adapter and, on the first success,
 * build and wire the adapter, while other codes only show a toast. onError ends the refresh and,
 * depending on isActive, either replaces the content with an error view or shows a tip. Both paths
 * finish by clearing loginChecked.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;
import android.widget.Toast;

import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
* 监听服务器数据
* */
class WhiteWcFollowLoadSubscriber extends Subscriber<Integer> {
    final int pageSize;
    final com.calnedor.dfwc.whitecollar.WhiteWcFollow fragment;

    WhiteWcFollowLoadSubscriber(com.calnedor.dfwc.whitecollar.WhiteWcFollow fragment, int pageSize){
      this.fragment = fragment;
      this.pageSize = pageSize;
    }

    @Override
    public void onCompleted() {
    }

    /**
     * Every error ends the pull-to-refresh, hides contentView and clears hasLoadedData before the
     * display branch runs.
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        this.fragment.refreshLayout.refreshComplete();
        this.fragment.contentView.setVisibility(View.GONE);
        this.fragment.hasLoadedData = false;

        // handleResult sets isActive after a 0 or 1 result. While isActive is false, the error
        // replaces the content with networkErrorView, whose text depends on current connectivity.
        if (!this.fragment.isActive){
            if (!NetworkUtils.isNetworkAvailable()){
                this.fragment.networkErrorView.setVisibility(View.VISIBLE);
                this.fragment.contentView.setVisibility(View.INVISIBLE);
                this.fragment.networktip.setText("网络不可用");
            }else{
                this.fragment.networkErrorView.setVisibility(View.VISIBLE);
                this.fragment.contentView.setVisibility(View.INVISIBLE);
                this.fragment.networktip.setText("网络错误");
            }
        }else{
            // With data already on screen and loginChecked false, the load-more footer is set back
            // to loading and refreshed.
            if (!this.fragment.loginChecked && this.fragment.listAdapter != null){
                this.fragment.listAdapter.setFooterLoading(true);
                this.fragment.listAdapter.refresh();
            }

            if (!NetworkUtils.isNetworkAvailable()){
                this.fragment.showTip("当前网络不可用,请检查网络配置");
            }else{
                // Order matters: ConnectException and SocketTimeoutException are both IOException
                // subclasses, so testing IOException first would hide them. Throwables that are
                // not IOExceptions get no tip.
                if (e instanceof ConnectException){
                    this.fragment.showTip("网络异常,请检查网络配置");
                } else if (e instanceof SocketTimeoutException) {//判断超时异常
                    this.fragment.showTip("网络请求超时");
                } else if (e instanceof IOException) {
                    this.fragment.showTip("网络异常,请检查网络配置");
                }
            }
        }

        // Cleared on every error, so the next result appends rather than replaces unless
        // loginChecked is set again.
        this.fragment.loginChecked = false;
    }

    @Override
    public void onNext(Integer result) {
        handleResult(result);
    }

    public void handleResult(Integer result){
        this.fragment.refreshLayout.refreshComplete();
        this.fragment.hasLoadedData = false;
        this.fragment.contentView.setVisibility(View.GONE);
        // 0 and 1 are both success codes here. Anything else drops to the toast branch below and
        // leaves the lists untouched.
        if (result==1 || result==0){
            // A page shorter than pageSize sets isLoadingMore. For example, with pageSize 10, a
            // load of 7 items sets it, while 10 items leave it unchanged.
            if (this.fragment.loadedDynamics.size() < pageSize){
                this.fragment.isLoadingMore = true;
            }

            this.fragment.isActive = true;
            // When loginChecked is true, dynamicList and followUsers are replaced with the fresh
            // data. When it is false, the new page is appended to dynamicList, and followUsers is
            // filled from recommendUsers only while no adapter exists yet.
            if (this.fragment.loginChecked){
                this.fragment.dynamicList.clear();
                this.fragment.dynamicList.addAll(this.fragment.loadedDynamics);
                this.fragment.followUsers.clear();
                this.fragment.followUsers.addAll(this.fragment.recommendUsers);

                if (this.fragment.adapter != null) {
                    this.fragment.adapter.setShowEmpty(this.fragment.page > 1);
                }
            }else{
                if (this.fragment.adapter != null) {
                    this.fragment.adapter.getItemCount();
                    this.fragment.loadedDynamics.size();
                }else{
                    this.fragment.followUsers.addAll(this.fragment.recommendUsers);
                }
                this.fragment.dynamicList.addAll(this.fragment.loadedDynamics);
            }
            // The no-follow tip follows the merged list, so it shows whenever dynamicList is still
            // empty after the update.
            if (this.fragment.dynamicList.size() == 0){
                this.fragment.lvNoFollowTip.setVisibility(View.VISIBLE);
            }else{
                this.fragment.lvNoFollowTip.setVisibility(View.GONE);
            }
        }
        if (result==1){
            if (this.fragment.adapter == null){
                // The first success builds FollowCommonAdapter over followUsers and dynamicList,
                // wraps it in LoadMoreWrapperAdapter for the footer and sets that wrapper on
                // recyclerView. Later results reuse it.
                this.fragment.adapter = new com.calnedor.dfwc.adapter.FollowCommonAdapter(this.fragment.getActivity(), this.fragment.requestManager, this.fragment.followUsers, this.fragment.dynamicList, this.fragment.page > 1);
                this.fragment.listAdapter = new com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter();
                this.fragment.listAdapter.setWrappedAdapter(this.fragment.adapter);
                this.fragment.recyclerView.setAdapter(this.fragment.listAdapter);

                // Result 1 wires the DynamicItemClickListener2 set and result 0 the set below, so
                // the listeners depend on the code of the load that finds adapter null.
                this.fragment.adapter.setHeaderClickListener(new DynamicItemClickListener2(this));
                this.fragment.adapter.setJoinClickListener(new GatherItemClickListener2(this));
                this.fragment.adapter.setGatherClickListener(new DynamicImageListListener(this));
                this.fragment.adapter.setTopicClickListener(new DynamicItemClickListener3(this));
                this.fragment.adapter.setUserClickListener(new DynamicPraiseListener(this));
                this.fragment.adapter.setItemClickListener(new DynamicMoreListener2(this));
                this.fragment.adapter.setMoreClickListener(new GatherMoreListener3(this));
                this.fragment.adapter.setEmptyListener(new FollowAddListener(this));

                this.fragment.listAdapter.setRetryListener(new FollowLoadMoreListener2(this));
            }else{
                // Once an adapter exists, any 0 or 1 result marks the list as having no more pages
                // and redraws the wrapper.
                this.fragment.listAdapter.setHasMore(false);
                this.fragment.listAdapter.refresh();
            }
        }else if (result==0){
            if (this.fragment.adapter == null){
                this.fragment.adapter = new com.calnedor.dfwc.adapter.FollowCommonAdapter(this.fragment.getActivity(), this.fragment.requestManager, this.fragment.followUsers, this.fragment.dynamicList, this.fragment.page > 1);
                this.fragment.listAdapter = new com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter();
                this.fragment.listAdapter.setWrappedAdapter(this.fragment.adapter);
                this.fragment.recyclerView.setAdapter(this.fragment.listAdapter);

                this.fragment.adapter.setHeaderClickListener(new DynamicItemClickListenerDup(this));
                this.fragment.adapter.setJoinClickListener(new GatherItemClickListener(this));
                this.fragment.adapter.setGatherClickListener(new DynamicImageClickListener(this));
                this.fragment.adapter.setTopicClickListener(new GatherItemLongClickListener2(this));
                this.fragment.adapter.setUserClickListener(new DynamicLikeListener(this));
                this.fragment.adapter.setItemClickListener(new DynamicMoreListener(this));
                this.fragment.adapter.setMoreClickListener(new GatherMoreListener2(this));
                this.fragment.adapter.setEmptyListener(new FollowGatherOpenListener(this));

                this.fragment.listAdapter.setRetryListener(new FollowLoadMoreListener(this));
            }else{
                this.fragment.listAdapter.setHasMore(false);
                this.fragment.listAdapter.refresh();
            }
        }else{
            String tips = "";
            // Error codes map to tips: 10006 illegal request, 10034 version no longer supported,
            // 10007 other error and 10019 empty parameter. An unlisted code still shows the toast,
            // with tips left at its initial value.
            switch (result){
                case 10006:
                    tips = "非法请求";
                    break;
                case 10034:
                    tips = "此版本已不支持,请升级到最新版本";
                    break;
                case 10007:
                    tips = "其他错误";
                    break;
                case 10019:
                    tips = "参数为空";
                    break;
            }
            Toast.makeText(this.fragment.context, tips, Toast.LENGTH_LONG).show();
        }
        this.fragment.loginChecked = false;
    }
}
