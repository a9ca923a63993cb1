/*
 * Shows the circles the user follows in a pull-to-refresh RecyclerView, loads them page by page
 * from the server, and keeps the rows in step with EventBus events. onCreate chooses the error or
 * loading state from network availability, then asks for the first page with both offsets at "0".
 * Each request maps the response on an IO thread and hands the result to its subscriber on the
 * main thread. fillGatherItems rebuilds gatherItems from a JSON array. The event handlers edit or
 * remove entries in followItems2, and a removal can fetch one replacement item keyed by the age of
 * the last remaining entry.
 */
package com.calnedor.dfwc.whitecollar;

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
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.event.DurationHolder;
import com.calnedor.dfwc.event.ModelHolder;
import com.calnedor.dfwc.event.SizeFlagHolder;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.views.AnimImageView;
import com.calnedor.dfwc.views.CustomPtrHeader;
import com.calnedor.dfwc.views.SpacingItemDecoration;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注的圈子列表
 */

public class FollowGather extends BaseActivity {

    // 请求中
    boolean requesting;
    /**
     * Gates removeFollowed: while this is false, a DurationHolder event leaves followItems2
     * unchanged.
     */
    boolean editing;
    // 不再有更多!
    boolean reachedEnd;
    // 刷新接口提示
    TopTipPopup titlePopup;

    Context context;
    // 数据适配器
    GatherMultiTypeAdapter followAdapter;
    LoadMoreWrapperAdapter gatherAdapter;
    /**
     * Holds the subscriber of the latest list request. Each call to requestFollowList replaces it
     * with a new one.
     */
    private rx.Subscriber<Integer> subscription;

    /**
     * Rows that the EventBus handlers search by user id, update and remove. Every change is
     * followed by a followAdapter notification.
     */
    List<UserSearchInfo> followItems2 = new ArrayList<>();
    /**
     * Cleared and refilled on every fillGatherItems call, so it holds only the most recently
     * parsed array.
     */
    List<UserSearchInfo> gatherItems = new ArrayList<>();
    // Glide
    RequestManager imageLoader;

    boolean pullRefreshing;
    /**
     * Set together with requesting when a removal starts a one-item replacement fetch.
     */
    boolean refreshPending;

    @BindView(R.id.zd)
    ImageView btnRtryRequest; // 刷新按钮
    @BindView(R.id.ft)
    LinearLayout lvLoading;
    @BindView(R.id.fs)
    LinearLayout lvNetworkerror;
    @BindView(R.id.st)
    RecyclerView gatherRecyclerview;
    @BindView(R.id.nb)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.xm)
    TextView tvLoading;
    @BindView(R.id.zb)
    TextView networktip;
    @BindView(R.id.xl)
    AnimImageView aivLoading;
    @BindView(R.id.za)
    ImageView ivWifi;
    @BindView(R.id.zc)
    TextView tvNetworktip2;
    @BindView(R.id.dv)
    RelativeLayout lvTitle;
    @BindView(R.id.e2)
    TextView tvTitle;
    @BindView(R.id.hv)
    View lvTitleBarDivider;
    @BindView(R.id.ht)
    LinearLayout lvRoot;
    @BindView(R.id.gp)
    ImageView ivBack;

    // 供同包的回调类访问私有方法
    static void access$3400(FollowGather gather, long userId, int type, long focusUserId) {
        gather.unfollowUser(userId, type, focusUserId);
    }

    static void access$3500(FollowGather gather, JSONArray jsonArray) {
        gather.fillGatherItems(jsonArray);
    }

    static void access$3600(FollowGather gather, String text) {
        gather.showTitlePopup(text);
    }

    /**
     * Goes through the two-argument loadPage, so the request asks for 10 items.
     */
    static void access$3700(FollowGather gather, String offsetId, String offsetTime) {
        gather.loadPage(offsetId, offsetTime);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cg);
        // Clears the window background so only the inflated layout paints the screen.
        getWindow().setBackgroundDrawable(null);
        // Binding must come before initRecyclerView and initListeners, because both use the bound
        // views. Calling either earlier would find the fields still null.
        ButterKnife.bind(this);
        initRecyclerView();

        initListeners();
        context = this;
        imageLoader = Glide.with(this);

        // Without a network, the list and the loading panel stay hidden and only the error panel
        // shows. With a network, the loading panel shows and the first page is requested.
        if (!NetworkUtils.isNetworkAvailable()) {
            mPtrFrame.setVisibility(View.INVISIBLE);
            lvNetworkerror.setVisibility(View.VISIBLE);
            lvLoading.setVisibility(View.INVISIBLE);
            networktip.setText("网络不可用");
        } else {
            mPtrFrame.setVisibility(View.INVISIBLE);
            lvNetworkerror.setVisibility(View.INVISIBLE);
            lvLoading.setVisibility(View.VISIBLE);
            // 加载数据
            loadPage("0", "0");
        }

        // Registered here and unregistered in onDestroy, so the onEvent handlers receive events
        // only between those two points.
        EventBus.getDefault().register(this);
    }

    void loadPage(String offsetId, String offsetTime) {
        // The default page size is 10. Only the SizeFlagHolder handler asks for a single item.
        loadPage(offsetId, offsetTime, 10);
    }

    private void loadPage(String offsetId, String offsetTime, int pageSize) {
        // A logged-in user is queried by userNo; otherwise uid 0 is sent. Page is 1 in both
        // branches, so moving through the list depends on the offset strings.
        if (DFWCApplication.isLogin) {
            requestFollowList(DFWCApplication.userNo, 0, 1, pageSize, offsetId, offsetTime);
        } else {
            requestFollowList(0, 0, 1, pageSize, offsetId, offsetTime);
        }
    }

    private void initRecyclerView() {
        // Tells RecyclerView that adapter changes do not alter its own size.
        gatherRecyclerview.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        gatherRecyclerview.setLayoutManager(manager);
        gatherRecyclerview.addItemDecoration(new SpacingItemDecoration(this));

        mPtrFrame.setEnabledNextPtrAtOnce(true);
        final CustomPtrHeader header = new CustomPtrHeader(this);
        // The header is both the visible header view and a UI handler, so it receives the frame's
        // pull and refresh state changes.
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
    }

    private void initListeners() {
        // 重试请求
        btnRtryRequest.setOnClickListener(new FollowGatherRetryClickListener(this));
        gatherRecyclerview.addOnScrollListener(new ScrollLoadMoreListener(this));
        mPtrFrame.setPtrHandler(new RefreshHandler(this));
        //返回
        ivBack.setOnClickListener(new FinishClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is used in onPageStart and onPageEnd so the two calls pair up.
        MobclickAgent.onPageStart("关注圈子");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("关注圈子");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    void showTitlePopup(String text) {
        // Skipped once the activity is finishing. Each call builds a new popup anchored below the
        // title bar and replaces the stored reference.
        if (!isFinishing()) {
            titlePopup = new TopTipPopup(getBaseContext());
            titlePopup.createPopup(text);
            titlePopup.showBelow(lvTitle);
        }
    }

    private void requestFollowList(int uid, int cid, int page, int pageSize, String offsetId, String offsetTime) {
        // A fresh subscriber is created for each request; the field keeps only the newest one.
        subscription = new FollowLoadSubscriber(this);
        // The response is mapped to an Integer on an IO thread and then delivered to the
        // subscriber on the main thread.
        HttpMethods.getInstance().queryCollectGather(uid /*uid*/, page, pageSize/*pageSize*/, offsetId, offsetTime)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new FollowGatherResultMapper(this)) // 解析JSON
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscription);
        addSubscription(subscription);
    }

    void fillGatherItems(JSONArray jsonArray) {
        // Clearing first means a null or empty array leaves gatherItems empty. Each element is
        // turned into a UserSearchInfo by parseTopicGroup.
        gatherItems.clear();

        if (jsonArray != null && jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject model = jsonArray.getJSONObject(i);
                gatherItems.add(JsonModelParser.parseTopicGroup(model));
            }
        }
    }

    /**
     * 数据模型(ModelHolder)被改变时, 刷新之
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelHolder holder) {
        // Events without a model are ignored. Only the first row with the same user id is updated,
        // and the adapter is notified even when no row matched.
        if (holder == null || holder.model == null) {
            return;
        }

        int size = followItems2.size();
        for (int i = 0; i < size; i++) {
            UserSearchInfo item = followItems2.get(i);
            if (item.getUserId() == holder.model.getUserId()) {
                item.setTags(holder.model.tags);
                item.setSortOrder(holder.model.sortOrder);
                item.setUnreadCount(holder.model.unreadCount);
                break;
            }
        }
        followAdapter.notifyDataSetChanged();
    }

    /**
     * 移除条目后, 再补充获取一条数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SizeFlagHolder holder) {
        // Skips events that are null, that have enabled set, or that carry no model.
        if (holder == null || holder.enabled || holder.size == null) {
            return;
        }

        int size = followItems2.size();
        for (int i = 0; i < size; i++) {
            UserSearchInfo item = followItems2.get(i);

            // Only the first matching row is removed. The loop stops right after, so the shifted
            // indices are never read.
            if (item.getUserId() == holder.size.getUserId()) {
                followItems2.remove(i);
                break;
            }
        }

        // A single replacement is fetched only when reachedEnd is false and no request is in flight;
        // setting requesting here stops a second removal from starting another fetch.
        if (!reachedEnd && !requesting) {
            requesting = true;
            refreshPending = true;
            // Example: if the last remaining row has age 42, this calls loadPage("0", "42", 1). If
            // the list is now empty, both offsets fall back to "0".
            size = followItems2.size();
            if (size > 0)
                loadPage("0", "" + followItems2.get(size - 1).getAge(), 1);
            else
                loadPage("0", "0", 1);
        }
        // The adapter is notified whether or not a row was removed or a fetch started.
        followAdapter.notifyDataSetChanged();
    }

    /**
     * 不再关注
     *
     */
    private void removeFollowed(long userId) {
        // Removal happens only in edit mode. Otherwise the call returns without touching the list
        // or the adapter.
        if (!editing)
            return;

        int size = followItems2.size();
        for (int i = 0; i < size; i++) {
            UserSearchInfo item = followItems2.get(i);
            if (item.getUserId() == userId) {
                followItems2.remove(i);
                break;
            }
        }
        followAdapter.notifyDataSetChanged();
    }

    /**
     * 不再关注
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DurationHolder hodler) {
        if (hodler == null)
            return;

        // The event's duration value is used as the user id of the row to remove.
        removeFollowed(hodler.duration);
    }

    /**
     * 不再关注
     */
    void unfollowUser(long userId, int type, long foucsUserId) {
        // The subscriber keeps foucsUserId and is registered through addSubscription, like the
        // list request's subscriber.
        FollowGatherSubscriber subscription = new FollowGatherSubscriber(this, foucsUserId);
        // Sends the user id and the focus user id. The result code is mapped on an IO thread and
        // delivered on the main thread.
        HttpMethods.getInstance().shieldGather(userId /*uid*/, foucsUserId /*fuid*/)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new FollowCodeMapper(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscription);
        addSubscription(subscription);
    }
}
