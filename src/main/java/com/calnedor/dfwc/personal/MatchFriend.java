/*
 * Shows the user's matched friends in a pull-to-refresh RecyclerView, fetched through
 * HttpMethods.queryFiveIds and delivered on the main thread to a MatchFriendSubscriber. onCreate
 * and refreshList each leave exactly one of four views visible: the list frame, a network-error
 * layout, a loading layout or an empty layout. Views must be bound, then initialized, then given
 * listeners, in that order. The helper listener and subscriber classes each receive this activity
 * and can reach its package-visible fields, such as friends, pageFriends and the flags.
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

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class MatchFriend extends BaseActivity {

    private boolean started; //Created -> Started (true) -> Stopped -> destroyed

    LinearLayout networkErrorLayout; //网络错误
    LinearLayout loadingLayout; //加载中
    LinearLayout emptyLayout; //空列表

    boolean isEnd;
    boolean isLoading;
    boolean isRefreshing;

    TopTipPopup tipPopup;
    Context context;

    @BindView(R.id.dv)
    RelativeLayout lvTitle;
    @BindView(R.id.fp)
    ImageView ivBack; //返回

    @BindView(R.id.za)
    ImageView ivWifi;
    @BindView(R.id.zb)
    TextView networktip; //网络错误提示
    @BindView(R.id.zc)
    TextView tvNetworktip2;
    @BindView(R.id.zd)
    ImageView btnRtryRequest; //重试请求

    @BindView(R.id.xl)
    AnimImageView aivLoading;  //加载中图片
    @BindView(R.id.xm)
    TextView tvLoading; //加载中提示

    @BindView(R.id.ok)
    ImageView ivRelationListNone; //空列表图片
    @BindView(R.id.ol)
    TextView tvRelationListNone; //空列表提示

    LoadMoreWrapperAdapter wrapperAdapter;
    @BindView(R.id.fr)
    RecyclerView ptrRecycleview;
    @BindView(R.id.fq)
    PtrClassicFrameLayout ptrrListViewFrame;

    /**
     * Holds at most one live request; loadFriends cancels the previous one before storing a new
     * subscriber here.
     */
    private rx.Subscriber<JSONObject> subscription;              // 网络请求

    //存放列表数据集.
    List<UserSlotInfo> friends = new ArrayList<>();
    //本页数据集
    List<UserSlotInfo> pageFriends = new ArrayList<>();
    //分页数据
    int pageSize = 10;

    private MatchFriendRecycleviewAdapter adapter;

    private RequestManager requestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.af);
        // Must follow setContentView, because binding looks the annotated views up in the layout
        // just inflated.
        ButterKnife.bind(this);

        context = this;
        // Glide request manager tied to this activity; it is handed to the list adapter in
        // refreshList for loading images.
        requestManager = Glide.with(this);

        // initViews has to run before initListeners, since initListeners attaches a click listener
        // to networkErrorLayout, which is only assigned in initViews; reversing them would
        // dereference null.
        initViews();
        initListeners();
        if(NetworkUtils.isNetworkAvailable()) {
            this.ptrrListViewFrame.setVisibility(View.INVISIBLE);
            this.networkErrorLayout.setVisibility(View.INVISIBLE);
            this.loadingLayout.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.INVISIBLE);

            // First load passes a scanTime of 0 while the loading layout is the only visible view.
            loadFriends(DFWCApplication.userNo, 0);
        } else {
            this.ptrrListViewFrame.setVisibility(View.INVISIBLE);
            this.networkErrorLayout.setVisibility(View.VISIBLE);
            this.loadingLayout.setVisibility(View.INVISIBLE);
            this.emptyLayout.setVisibility(View.INVISIBLE);

            // Without a network no request is made; only the error layout is shown with this
            // message.
            networktip.setText("网络不可用");
        }
    }

    private void initViews() {
        // These three layouts are looked up by id here rather than through the bound fields.
        this.networkErrorLayout = (LinearLayout)findViewById(R.id.fs);
        this.loadingLayout = (LinearLayout)findViewById(R.id.ft);
        this.emptyLayout = (LinearLayout)findViewById(R.id.hh);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        this.ptrRecycleview.setLayoutManager(mLinearLayoutManager);
        // Item changes do not alter the RecyclerView's own size, so it can skip relayout of itself
        // on updates.
        this.ptrRecycleview.setHasFixedSize(true);

        CustomPtrHeader header = new CustomPtrHeader(this);
        this.ptrrListViewFrame.setHeaderView(header);
        // The header is both installed as the header view and registered as a UI handler so it
        // receives the pull-to-refresh state callbacks.
        this.ptrrListViewFrame.addPtrUIHandler(header);
        this.ptrrListViewFrame.setEnabledNextPtrAtOnce(true);
    }

    private void initListeners() {
        this.ivBack.setOnClickListener(new MatchFriendCloseListener(this));
        // Tapping anywhere on the error layout triggers a retry.
        this.networkErrorLayout.setOnClickListener(new MatchFriendRetryListener(this));

        // Scrolling drives load-more, while pulling the frame drives refresh, each through its own
        // handler class.
        this.ptrRecycleview.addOnScrollListener(new MatchFriendLoadMoreHandler(this));
        this.ptrrListViewFrame.setPtrHandler(new MatchFriendRefreshHandler(this));
    }

    /**
     * Skips null and already-unsubscribed subscribers, so calling it twice or before any request
     * has no effect.
     */
    void unsubscribe(rx.Subscriber suscriber) {
        if ((suscriber != null) && (!suscriber.isUnsubscribed()))
            suscriber.unsubscribe();
    }

    protected void cancelRequest() {
        unsubscribe(subscription);
        subscription = null;
    }

    void loadFriends(long userNo, long scanTime) {
        // Cancels any earlier request first, so a late response from it cannot also update the
        // lists.
        cancelRequest();

        // A fresh subscriber is needed each time, because an RxJava subscriber that has been
        // unsubscribed stays unsubscribed and cannot be reused.
        subscription = new MatchFriendSubscriber(this);

        // Results are observed on the main thread so the subscriber can touch views; only scanTime
        // and userNo vary between calls.
        addSubscription(HttpMethods.getInstance().queryFiveIds(userNo, 0, scanTime, 1, 10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscription));
    }

    void parseFriends(JSONArray ja) {
        // Appends each element to pageFriends without clearing it and without touching friends;
        // getIntValue yields 0 when "id" is missing.
        for (int i = 0; i < ja.size(); i++) {
            JSONObject jo = ja.getJSONObject(i);

            UserSlotInfo friend = new UserSlotInfo();
            friend.setSlot(jo.getIntValue("id"));
            // The owner's summary is read from the same element, so user fields sit at the top
            // level of each entry.
            friend.setOwner(JsonModelParser.parseUserSummary(jo));

            pageFriends.add(friend);
        }
    }

    final void refreshList() {
        // The first call builds the chain: the inner adapter over the friends list, wrapped by
        // LoadMoreWrapperAdapter, which is what the RecyclerView actually holds.
        if (this.adapter == null) {
            adapter = new MatchFriendRecycleviewAdapter(this, friends, requestManager);
            adapter.setClickListener(new MatchFriendItemClickListener(this));

            this.wrapperAdapter = new LoadMoreWrapperAdapter();
            this.wrapperAdapter.setWrappedAdapter(adapter);

            this.ptrRecycleview.setAdapter(this.wrapperAdapter);
            wrapperAdapter.setRetryListener(new MatchFriendLoadMoreListener(this));
        } else {
            // On later calls the wrapper is told there is no more to load and notified, before the
            // inner adapter below.
            this.wrapperAdapter.setHasMore(false);
            this.wrapperAdapter.notifyDataChanged();
        }
        this.adapter.notifyDataSetChanged();

        // Visibility follows friends, not pageFriends; with zero friends the empty layout is shown
        // and the list frame is hidden.
        if (friends.size() == 0) {
            this.networkErrorLayout.setVisibility(View.INVISIBLE);
            this.loadingLayout.setVisibility(View.INVISIBLE);
            this.ptrrListViewFrame.setVisibility(View.INVISIBLE);
            this.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            this.networkErrorLayout.setVisibility(View.INVISIBLE);
            this.loadingLayout.setVisibility(View.INVISIBLE);
            this.ptrrListViewFrame.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.INVISIBLE);
        }
    }

    void showTip(String str) {
        // The popup is anchored below the title bar and skipped once the activity is finishing, so
        // nothing is attached to a closing window.
        if (!this.isFinishing()) {
            // Each call creates a new popup and replaces the previous reference.
            tipPopup = new TopTipPopup(context);
            tipPopup.createPopup(str);
            tipPopup.showBelow(this.lvTitle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the two calls pair
        // up.
        MobclickAgent.onPageStart("配对好友"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("配对好友");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // True only between onStart and onStop.
        this.started = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.started = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
