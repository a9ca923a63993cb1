/*
 * Screen that lists liked users as UserSlotInfo entries in a pull-to-refresh RecyclerView with a
 * load-more wrapper. onCreate binds the views and wires the listeners, then either requests the
 * first page or shows the network error pane. loadPage cancels the request still held in
 * subscription before starting a new one, so only the latest LikeFriendSubscriber stays
 * subscribed. parseFriends appends parsed records to parsedFriends. refreshAdapter installs or
 * updates the adapters and shows the list, or the empty pane when friends is empty.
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
import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;
import com.calnedor.dfwc.adapter.MatchFriendRecycleviewAdapter;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.model.UserSlotInfo;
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

public class LikeFriend extends BaseActivity {

    @BindView(R.id.dv)
    RelativeLayout lvTitle;

    @BindView(R.id.fp)
    ImageView ivBack;

    @BindView(R.id.fr)
    RecyclerView ptrRecycleview;
    @BindView(R.id.fq)
    PtrClassicFrameLayout ptrrListViewFrame;

    //no more
    LinearLayout emptyLayout;
    @BindView(R.id.ok)
    ImageView ivRelationListNone;
    @BindView(R.id.ol)
    TextView tvRelationListNone;

    //loading
    LinearLayout loadingLayout;
    @BindView(R.id.xl)
    AnimImageView aivLoading;
    @BindView(R.id.xm)
    TextView tvLoading;

    //networkerror
    LinearLayout networkErrorLayout;
    @BindView(R.id.za)
    ImageView ivWifi;
    @BindView(R.id.zb)
    TextView networktip;
    @BindView(R.id.zc)
    TextView tvNetworktip2;
    @BindView(R.id.zd)
    ImageView btnRtryRequest;

    /**
     * Glide manager bound to this activity, passed to MatchFriendRecycleviewAdapter for images.
     */
    private RequestManager requestManager;
    private boolean started;
    /**
     * Subscriber of the request in flight, or null; loadPage replaces it and cancelRequest clears
     * it.
     */
    private rx.Subscriber<JSONObject> subscription;

    TopTipPopup tipView;

    Context context;

    /**
     * The list that MatchFriendRecycleviewAdapter is built over; refreshAdapter chooses the empty
     * pane from its size.
     */
    List<UserSlotInfo> friends = new ArrayList<UserSlotInfo>();
    /**
     * parseFriends only appends here, and nothing in this class clears it.
     */
    List<UserSlotInfo> parsedFriends = new ArrayList<UserSlotInfo>();
    LoadMoreWrapperAdapter wrapperAdapter;
    private MatchFriendRecycleviewAdapter adapter;
    boolean refreshing, hasMore, loadMore;
    /**
     * Holds 10, the same count loadPage passes to queryFiveIdsB as a literal.
     */
    int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad);
        ButterKnife.bind(this);
        context = this;
        requestManager = Glide.with(this);

        initViews();

        initListeners();

        // With no network, only the error pane with its tip shows and nothing is sent; otherwise
        // the loading pane shows and the first page is requested with mid 0.
        if (NetworkUtils.isNetworkAvailable()) {
            ptrrListViewFrame.setVisibility(View.INVISIBLE);
            networkErrorLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
            loadPage(DFWCApplication.userNo, 0);
        } else {
            ptrrListViewFrame.setVisibility(View.INVISIBLE);
            networkErrorLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
            networktip.setText("网络不可用");
        }
    }

    private void initViews() {
        // These panes carry no @BindView, so they are looked up here; initListeners needs
        // networkErrorLayout to be set first.
        networkErrorLayout = (LinearLayout) findViewById(R.id.fs);
        loadingLayout = (LinearLayout) findViewById(R.id.ft);
        emptyLayout = (LinearLayout) findViewById(R.id.gk);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ptrRecycleview.setLayoutManager(layoutManager);
        ptrRecycleview.setHasFixedSize(true);

        CustomPtrHeader ptrClassicHeader = new CustomPtrHeader(this);
        ptrrListViewFrame.setHeaderView(ptrClassicHeader);
        ptrrListViewFrame.addPtrUIHandler(ptrClassicHeader);
        ptrrListViewFrame.setEnabledNextPtrAtOnce(true);
    }

    private void initListeners() {
        ivBack.setOnClickListener(new LikeFriendBackClickListener(this));

        networkErrorLayout.setOnClickListener(new LikeFriendRetryClickListener(this));

        ptrRecycleview.addOnScrollListener(new LikeFriendLoadMoreListener(this));

        ptrrListViewFrame.setPtrHandler(new LikeFriendRefreshListener(this));
    }

    /**
     * Unsubscribes only a subscriber that exists and is still subscribed, so passing null or an
     * already-finished subscriber does nothing.
     */
    void cancelSubscription(rx.Subscriber subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Nulling the field after cancelling means a second call finds nothing to cancel.
     */
    protected void cancelRequest() {
        cancelSubscription(subscription);
        subscription = null;
    }

    /**
     * The new LikeFriendSubscriber is stored in subscription and also registered through
     * addSubscription. Only observeOn is set: results reach the subscriber on the main thread, and
     * the thread that runs the upstream is left to queryFiveIdsB. The values 0, 1 and 10 are
     * fixed.
     */
    void loadPage(long userno, long mid) {
        cancelRequest();
        subscription = new LikeFriendSubscriber(this);
        addSubscription(HttpMethods.getInstance()
                .queryFiveIdsB(userno, 0, mid, 1, 10)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscription));
    }

    /**
     * Each record becomes a UserSlotInfo whose slot is the record's id and whose owner is the user
     * summary parsed from that record; getIntValue gives slot 0 when id is missing. Two records
     * append two entries, in array order.
     */
    void parseFriends(JSONArray records) {
        for (int i = 0; i < records.size(); ++i) {
            JSONObject record = records.getJSONObject(i);
            UserSlotInfo friend = new UserSlotInfo();
            friend.setSlot(record.getIntValue("id"));
            friend.setOwner(JsonModelParser.parseUserSummary(record));
            parsedFriends.add(friend);
        }
    }

    /**
     * The first call builds the adapter pair, installs it and sets the item click listener. Later
     * calls tell the wrapper there are no more items and notify it. Afterwards the list shows, or
     * the empty pane when friends has size 0.
     */
    final void refreshAdapter() {
        if (adapter == null) {
            adapter = new MatchFriendRecycleviewAdapter(this, friends, requestManager);
            adapter.setClickListener(new LikeFriendItemClickListener(this));
            wrapperAdapter = new LoadMoreWrapperAdapter();
            wrapperAdapter.setWrappedAdapter(adapter);
            ptrRecycleview.setAdapter(wrapperAdapter);
            // The footer's retry uses LikeFriendFooterRetryListener, a different class from the
            // scroll listener.
            wrapperAdapter.setRetryListener(new LikeFriendFooterRetryListener(this));
        } else {
            wrapperAdapter.setHasMore(false);
            wrapperAdapter.notifyDataChanged();
        }
        adapter.notifyDataSetChanged();

        if (friends.size() == 0) {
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
     * Does nothing once the activity is finishing; otherwise a fresh TopTipPopup built from
     * context appears under the title bar.
     */
    void showTip(String tip) {
        if (!isFinishing()) {
            tipView = new TopTipPopup(context);
            tipView.createPopup(tip);
            tipView.showBelow(lvTitle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must use the same page name as onPageEnd in onPause, so that Umeng pairs the two events.
        MobclickAgent.onPageStart("喜欢的人");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("喜欢的人");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Together with onStop, keeps started true only while the activity is started.
        started = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
