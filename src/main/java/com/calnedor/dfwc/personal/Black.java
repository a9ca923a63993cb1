/*
 * Activity that shows the signed-in user's block list in a pull-to-refresh RecyclerView and
 * switches between four panels: list, loading, network error and empty. onCreate binds the views,
 * builds the three panel layouts and then the listeners, and either starts loading from index 0 or
 * shows the network-error panel. Loading, blocking and unblocking each keep one subscriber field,
 * and starting a request of one kind cancels the previous request of that kind. Results arrive on
 * the main thread in subscriber classes that are given this activity and call back into its
 * package-private methods, such as parseBlackList and refreshAdapter. refreshAdapter builds the
 * adapter chain on its first call and then picks the empty panel or the list from the size of
 * blackList.
 */
package com.calnedor.dfwc.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.BlackRecycleviewAdapter;
import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.model.IndexedUserInfo;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.views.AnimImageView;
import com.calnedor.dfwc.views.CustomPtrHeader;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class Black extends BaseActivity {

    @BindView(R.id.fp)
    ImageView ivBack;

    @BindView(R.id.fq)
    PtrClassicFrameLayout ptrrListViewFrame;

    @BindView(R.id.fr)
    RecyclerView ptrRecycleview;

    @BindView(R.id.za)
    ImageView ivWifi;

    @BindView(R.id.zc)
    TextView tvNetworktip2;

    @BindView(R.id.mw)
    ImageView ivBlackListNone;

    @BindView(R.id.mx)
    TextView tvBlackListNone;

    @BindView(R.id.xm)
    TextView tvLoading;

    @BindView(R.id.xl)
    AnimImageView aivLoading;

    @BindView(R.id.zb)
    TextView networktip;

    @BindView(R.id.zd)
    ImageView btnRtryRequest;

    @BindView(R.id.dv)
    RelativeLayout lvTitle;

    LoadMoreWrapperAdapter wrapperAdapter;

    BlackRecycleviewAdapter adapter;

    boolean isLoading, isEmptyShown;

    Context context;

    private RequestManager glide;

    LinearLayout networkErrorLayout, loadingLayout, emptyLayout;

    /**
     * The adapter is given this list, so refreshAdapter shows whatever it holds. parseBlackList
     * appends to parsedBlackList instead.
     */
    List<IndexedUserInfo> blackList = new ArrayList<>();
    List<IndexedUserInfo> parsedBlackList = new ArrayList<>();

    TopTipPopup tipPopup;

    int pageSize = 10;

    private boolean isStarted;

    boolean isLoaded;

    /**
     * Each request kind has its own slot, so a block and an unblock can be in flight together, but
     * a second block cancels the first.
     */
    private Subscriber<JSONObject> loadSubscription, blockSubscription, unblockSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife.bind must follow setContentView so the @BindView fields can be found.
        // initViews must run before initListeners, because networkErrorLayout is looked up there
        // and then given a click listener.
        setContentView(R.layout.a6);
        ButterKnife.bind(this);

        context = this;

        glide = Glide.with(this);

        initViews();
        initListeners();

        // With the network up, only the loading panel is shown until the first response. Without
        // it, the error panel is shown, and tapping it goes through BlackRefreshListener.
        if (NetworkUtils.isNetworkAvailable()) {
            ptrrListViewFrame.setVisibility(View.INVISIBLE);
            networkErrorLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);

            loadBlackList(DFWCApplication.userNo, 0L);

        } else {
            ptrrListViewFrame.setVisibility(View.INVISIBLE);
            networkErrorLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
            networktip.setText("网络不可用");
        }

    }

    private void initViews() {

        // These three panels are looked up by hand rather than bound, so they are null until this
        // runs.
        networkErrorLayout = (LinearLayout) findViewById(R.id.fs);
        loadingLayout = (LinearLayout) findViewById(R.id.ft);
        emptyLayout = (LinearLayout) findViewById(R.id.fu);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        ptrRecycleview.setLayoutManager(manager);
        ptrRecycleview.setHasFixedSize(true);

        CustomPtrHeader customHeader = new CustomPtrHeader(this);
        ptrrListViewFrame.setHeaderView(customHeader);
        ptrrListViewFrame.addPtrUIHandler(customHeader);

        ptrrListViewFrame.setEnabledNextPtrAtOnce(true);
    }

    private void initListeners() {

        ivBack.setOnClickListener(new BlackCloseListener(this));
        networkErrorLayout.setOnClickListener(new BlackRefreshListener(this));
        ptrRecycleview.addOnScrollListener(new BlackLoadMoreListener(this));
        ptrrListViewFrame.setPtrHandler(new BlackPtrHandler(this));

    }

    /**
     * Safe to call with null or with a subscriber that has already finished. Only a live
     * subscription is unsubscribed.
     */
    void cancelSubscription(Subscriber subscription) {
        if(null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Clearing the field after cancelling lets a later call tell that no load is in flight.
     */
    protected void cancelLoadRequest() {
        cancelSubscription(loadSubscription);
        loadSubscription = null;
    }

    /**
     * Any earlier load is cancelled first, so a slow older page can't land after a newer one.
     * observeOn moves delivery to the main thread so the subscriber can touch views. The final
     * argument, 10, equals pageSize. The subscription is also handed to addSubscription in
     * BaseActivity.
     */
    void loadBlackList(long userId, long index) {
        cancelLoadRequest();
        loadSubscription = new BlackListSubscriber(this);
        addSubscription(HttpMethods.getInstance().queryFiveIdsC(userId, 0L, index, 1L, 10L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loadSubscription));
    }

    protected void cancelBlockRequest() {
        cancelSubscription(blockSubscription);
        blockSubscription = null;
    }

    /**
     * Sends setFlag with true for the target user taken from user.getUser(). The subscriber keeps
     * the user so it can update the list when the reply arrives.
     */
    void blockUser(long userId, IndexedUserInfo user) {
        cancelBlockRequest();
        blockSubscription = new BlackAddSubscriber(this, user);
        addSubscription(HttpMethods.getInstance().setFlag(userId, user.getUser().userId, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(blockSubscription));
    }

    protected void cancelUnblockRequest() {
        cancelSubscription(unblockSubscription);
        unblockSubscription = null;
    }

    /**
     * Mirror of blockUser with the flag set to false, using its own subscriber slot.
     */
    final void unblockUser(long userId, IndexedUserInfo user) {
        cancelUnblockRequest();
        unblockSubscription = new BlackRemoveSubscriber(this, user);
        addSubscription(HttpMethods.getInstance().setFlag(userId, user.getUser().userId, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unblockSubscription));
    }

    /**
     * Each array element becomes an entry with type 1, an index from its "id" field and a user
     * summary parsed from the same object. fastjson's getIntValue yields 0 when "id" is absent. An
     * empty array adds nothing, and parsedBlackList is never cleared here, so repeated calls keep
     * appending.
     */
    void parseBlackList(JSONArray blackListArray) {

        for (int i = 0; i < blackListArray.size(); i++) {
            JSONObject jsonObject = blackListArray.getJSONObject(i);
            IndexedUserInfo indexedUserInfo = new IndexedUserInfo();
            indexedUserInfo.setIndex(jsonObject.getIntValue("id"));
            indexedUserInfo.setType(1);
            indexedUserInfo.setUser(JsonModelParser.parseUserSummary(jsonObject));
            parsedBlackList.add(indexedUserInfo);
        }

    }

    /**
     * On the first call this builds the inner adapter over blackList, wraps it in
     * LoadMoreWrapperAdapter and installs that on the RecyclerView. Later calls only turn off the
     * wrapper's load-more footer and notify it. In both cases the inner adapter is notified and
     * the panels are set, for example the empty panel when blackList has 0 entries.
     */
    final void refreshAdapter() {

        if (adapter == null) {
            adapter = new BlackRecycleviewAdapter(this, blackList, glide);
            adapter.setItemListener(new BlackItemClickListener(this));
            adapter.setClickListener(new BlackItemActionListener(this));

            wrapperAdapter = new LoadMoreWrapperAdapter();
            wrapperAdapter.setWrappedAdapter(adapter);
            ptrRecycleview.setAdapter(wrapperAdapter);

            wrapperAdapter.setRetryListener(new LoadMoreListener(this));
        } else {
            // setHasMore(false) runs only on refreshes after the first; the first build leaves the
            // wrapper's default.
            wrapperAdapter.setHasMore(false);
            wrapperAdapter.notifyDataSetChanged();
        }

        adapter.notifyDataSetChanged();
        if (blackList.size() == 0) {
            networkErrorLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
            ptrrListViewFrame.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            networkErrorLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
            ptrrListViewFrame.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Skipped while the activity is finishing, so no popup is attached to a closing window. Each
     * call creates a fresh popup anchored below the title bar.
     */
    void showTip(String content) {
        if(!isFinishing()){
            tipPopup = new TopTipPopup(context);
            tipPopup.createPopup(content);
            tipPopup.showBelow(lvTitle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The same page name string is passed to onPageStart here and onPageEnd in onPause, which
        // is what pairs the two for Umeng page timing.
        MobclickAgent.onPageStart("黑名单");
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("黑名单");
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // isStarted is true only between onStart and onStop.
        isStarted = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
