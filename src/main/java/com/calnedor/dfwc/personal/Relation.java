/*
 * Activity that shows a paged list of comments paired with the posts they belong to, for the
 * current user. onCreate binds views, applies day or night colours and registers for EventBus
 * events. If the network is available it shows the loading panel and calls requestPage(0);
 * otherwise it shows the error panel. requestPage cancels any running subscription, then
 * requestRelations fetches and maps the data off the main thread and delivers it to a subscriber
 * on the main thread. refreshList builds the adapters on its first call and switches among four
 * panels (error, loading, list, empty), and pushed DynamicEvents insert new comments at the top.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.FeedAdapter;
import com.calnedor.dfwc.adapter.WrapperAdapter;
import com.calnedor.dfwc.api.ApiClient;
import com.calnedor.dfwc.event.DynamicEvent;
import com.calnedor.dfwc.event.RefreshEvent;
import com.calnedor.dfwc.model.MatchDynamicPair;
import com.calnedor.dfwc.popup.TipPopup;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.util.NotificationHelper;
import com.calnedor.dfwc.views.AnimImageView;
import com.calnedor.dfwc.views.CustomPtrHeader;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 与我相关界面
 */
public class Relation extends BaseActivity {
    Context context;
    @BindView(R.id.a36)
    LinearLayout llRelationListBg;
    @BindView(R.id.a38)
    ImageView ivRelationListBack;
    @BindView(R.id.a39)
    TextView tvRelationListTitle;
    @BindView(R.id.a37)
    RelativeLayout rlRelationListTitle;
    @BindView(R.id.a3_)
    View vRelationListLine;
    @BindView(R.id.a3a)
    RecyclerView lvContent;
    /**
     * These three panels have no binding; initViews fills them with findViewById after
     * setContentView.
     */
    LinearLayout llNetworkError;
    LinearLayout llLoading;
    LinearLayout llEmpty;
    @BindView(R.id.q6)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.yp)
    ImageView ivWifi;
    @BindView(R.id.yq)
    TextView networktip;
    @BindView(R.id.yr)
    TextView tvNetworktip2;
    @BindView(R.id.jq)
    ImageView btnRtryRequest;

    @BindView(R.id.w6)
    AnimImageView aivLoading;

    @BindView(R.id.w7)
    TextView tvLoading;

    @BindView(R.id.a3k)
    ImageView ivRelationListNone;
    @BindView(R.id.a3l)
    TextView tvRelationListNone;

    /**
     * items is the list given to FeedAdapter and the one onEventMainThread prepends to; parseItems
     * appends to pageItems instead.
     */
    List<MatchDynamicPair> items = new ArrayList<>();
    List<MatchDynamicPair> pageItems = new ArrayList<>();
    /**
     * Passed as the size argument by requestPage, so each request asks for 10 entries.
     */
    int pageSize = 10;

    boolean isRefreshing;
    boolean isRequesting;
    boolean isFirstLoad;
    /**
     * True between onStart and onStop; when false, an incoming comment also raises a system
     * notification.
     */
    private boolean isForeground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f7);
        // Binding must come before initViews and applyTheme, which use the bound fields.
        ButterKnife.bind(this);
        this.context = this;
        // Set before any refreshList call, because the adapter is built with this RequestManager.
        this.glide = Glide.with(this);
        initViews();
        bindListeners();
        // The second argument is the EventBus priority; the matching unregister happens in
        // onDestroy.
        EventBus.getDefault().register(this, 3);
        applyTheme();
        //判断网络是否可用，可用可以加载数据，否则，显示网络不可用提示界面。
        if (NetworkUtils.isNetworkAvailable()) {
            // Each branch leaves exactly one of the four panels visible: loading while the first
            // page is fetched, or the error panel when offline.
            mPtrFrame.setVisibility(View.INVISIBLE);
            llNetworkError.setVisibility(View.INVISIBLE);
            llLoading.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.INVISIBLE);
            requestPage(0);
        } else {
            mPtrFrame.setVisibility(View.INVISIBLE);
            llNetworkError.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.INVISIBLE);
            llEmpty.setVisibility(View.INVISIBLE);
            networktip.setText("网络不可用");
        }
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        llNetworkError = (LinearLayout) findViewById(R.id.jp);
        llLoading = (LinearLayout) findViewById(R.id.gg);
        llEmpty = (LinearLayout) findViewById(R.id.a3b);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        lvContent.setLayoutManager(layoutManager);
        lvContent.setHasFixedSize(true);
        CustomPtrHeader header = new CustomPtrHeader(this);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        mPtrFrame.setEnabledNextPtrAtOnce(true);
    }

    /**
     * 初始化界面切换主题
     */
    private void applyTheme() {
        // Both branches set the same twelve views, so a theme switch leaves no view in the other
        // mode's colours.
        if (DFWCApplication.isNight) {
            llRelationListBg.setBackgroundColor(0xFF1F1F1F);
            rlRelationListTitle.setBackgroundColor(0xFF343434);
            tvRelationListTitle.setTextColor(0xFFFFFFFF);
            vRelationListLine.setBackgroundColor(0xFF3F3F3F);
            lvContent.setBackgroundColor(0xFF1F1F1F);
            ivWifi.setImageResource(R.drawable.agn);
            networktip.setTextColor(0xFF666666);
            tvNetworktip2.setTextColor(0xFF666666);
            btnRtryRequest.setImageResource(R.drawable.a05);
            tvLoading.setTextColor(0xFF666666);
            ivRelationListNone.setBackgroundResource(R.drawable.aeh);
            tvRelationListNone.setTextColor(0xFF666666);
        } else {
            llRelationListBg.setBackgroundColor(0xFFF3F0F0);
            rlRelationListTitle.setBackgroundColor(0xFFFFFFFF);
            tvRelationListTitle.setTextColor(0xFF2E2E2E);
            vRelationListLine.setBackgroundColor(0xFFC3C3C3);
            lvContent.setBackgroundColor(0xFFF3F0F0);
            ivWifi.setImageResource(R.drawable.anm);
            networktip.setTextColor(0xFF868686);
            tvNetworktip2.setTextColor(0xFFA4A4A4);
            btnRtryRequest.setImageResource(R.drawable.a1i);
            tvLoading.setTextColor(0xFFB9B9B9);
            ivRelationListNone.setBackgroundResource(R.drawable.a9w);
            tvRelationListNone.setTextColor(0xFFA4A4A4);
        }
    }

    /**
     * 绑定各种控件的监听器
     */
    private void bindListeners() {
        ivRelationListBack.setOnClickListener(new BackClickListener(this));
        btnRtryRequest.setOnClickListener(new RetryClickListener(this));
        lvContent.addOnScrollListener(new RecyclerScrollListener(this));
        mPtrFrame.setPtrHandler(new PtrRefreshHandler(this));
    }

    TipPopup popupTip;

    /**
     * 显示顶部弹出提示框
     *
     * @param tipString 提示文字
     */
    void showPopup(String tipString) {
        // A new popup is created on each call and replaces the stored reference.
        popupTip = new TipPopup(context);
        popupTip.setTip(tipString);
        popupTip.showBelow(rlRelationListTitle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the one passed to onPageEnd in onPause, so the analytics start and
        // end events pair up.
        MobclickAgent.onPageStart("与我相关");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("与我相关");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isForeground = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isForeground = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling first stops a pending response from reaching this activity after it is
        // destroyed.
        cancelRequest();
        EventBus.getDefault().unregister(this);
    }

    private Subscriber<?> subscription;

    void unsubscribe(Subscriber subscription) {
        // Skips null and already unsubscribed subscribers, so repeated cancels do nothing.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    protected void cancelRequest() {
        unsubscribe(subscription);
        // Clearing the field makes a second cancelRequest a no-op.
        subscription = null;
    }

    /**
     * 加载与我相关
     * @param position 分页加载的位置
     */
    void requestPage(int position) {
        // Cancelling first keeps only one page request running, so a stale response cannot arrive
        // after a newer request.
        cancelRequest();
        // For example, requestPage(0) in day mode calls requestRelations(userNo, 0, 1, 10, 0, 0);
        // night mode changes only the second argument to 1.
        requestRelations(DFWCApplication.userNo, DFWCApplication.isNight ? 1 : 0, 1, pageSize, 0, position);
    }

    /**
     * 调用api获取与我相关的信息
     *
     * @param uid  用户id
     * @param size 每次请求的列表大小
     * @param page 分页加载的位置
     */
    public void requestRelations(long uid, int collection, int sphere, int size, int type, int page) {
        FriendsErrorSubscriber errorSubscriber = new FriendsErrorSubscriber(this);
        // Stored before subscribing so that cancelRequest can reach the subscriber while the
        // request is still running.
        subscription = errorSubscriber;
        // Both the request and the FriendsMapper step run on the io scheduler; only the
        // subscriber's callbacks move to the main thread, where views may be touched.
        ApiClient.getRelations(uid, collection, sphere, size, type, page)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .doOnNext(new FriendsMapper(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(errorSubscriber);
    }


    /**
     * 解析与我相关数据并加入当前分页列表
     * @param friends 与我相关的数据
     */
    void parseItems(JSONArray friends) {
        // An empty array adds nothing. pageItems is not cleared here, so entries from earlier
        // calls stay in it.
        for (int i = 0; i < friends.size(); i++) {
            JSONObject friend = friends.getJSONObject(i);
            MatchDynamicPair item = new MatchDynamicPair(JsonModelParser.parseComment(friend),
                    // fastjson returns null for a missing "dynamic" key, and that null goes
                    // straight to parseDynamicSummary.
                    JsonModelParser.parseDynamicSummary(friend.getJSONObject("dynamic")));
            pageItems.add(item);
        }
    }

    private RequestManager glide;
    WrapperAdapter wrapperAdapter;
    private FeedAdapter adapter;

    /**
     * 刷新列表
     */
    final void refreshList() {
        // The first call builds FeedAdapter over items, wraps it in WrapperAdapter for load-more
        // and attaches it. Later calls end the loading-more state and notify the wrapper.
        if (adapter == null) {
            adapter = new FeedAdapter(this, items, glide);
            adapter.setListener(new FriendItemListener(this));
            wrapperAdapter = new WrapperAdapter();
            wrapperAdapter.setInnerAdapter(adapter);
            lvContent.setAdapter(wrapperAdapter);
            wrapperAdapter.setOnLoadMoreListener(new LoadMoreListener(this));
        } else {
            wrapperAdapter.setLoadingMore(false);
            wrapperAdapter.notifyDataSetChanged();
        }
        // The inner adapter is notified on both paths.
        adapter.notifyDataSetChanged();
        // When no entries exist, the empty panel replaces the list.
        if (items.size() == 0) {
            llNetworkError.setVisibility(View.INVISIBLE);
            llLoading.setVisibility(View.INVISIBLE);
            mPtrFrame.setVisibility(View.INVISIBLE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llNetworkError.setVisibility(View.INVISIBLE);
            llLoading.setVisibility(View.INVISIBLE);
            mPtrFrame.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 收到新的评论消息时插入列表顶部，界面不在前台时发出通知
     * @param event 评论消息事件
     */
    public void onEventMainThread(DynamicEvent event) {
        // The pushed content must be JSON with an object under "message_v2" that holds the comment
        // fields and a "dynamic" object.
        JSONObject json = JSON.parseObject(event.content);
        JSONObject data = json.getJSONObject("message_v2");
        MatchDynamicPair message = new MatchDynamicPair(JsonModelParser.parseComment(data),
                JsonModelParser.parseDynamicSummary(data.getJSONObject("dynamic")));
        // The list panel is shown before inserting, whatever panel was showing, because the list
        // will have at least this entry.
        llNetworkError.setVisibility(View.INVISIBLE);
        llLoading.setVisibility(View.INVISIBLE);
        mPtrFrame.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.INVISIBLE);
        // Index 0 puts the newest comment at the top.
        items.add(0, message);
        if (adapter == null) {
            // 列表尚未创建时先创建适配器
            refreshList();
        } else {
            adapter.notifyDataSetChanged();
        }
        if (!isForeground) {
            // The text uses the nickname of the match's userA, and the notification type comes
            // from the outer JSON, not from message_v2.
            NotificationHelper.showCustomNotification(this,
                    String.format("%s评论了您的一条动态", message.getMatch().getUserA().nickName), json.getIntValue("type"));
        }
        event.handled = true;
    }

    public void onEventMainThread(RefreshEvent event) {
    }
}
