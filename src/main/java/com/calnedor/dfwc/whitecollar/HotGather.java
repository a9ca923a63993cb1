/*
 * Shows the hot circles in a pull-to-refresh RecyclerView, requests them from the server in pages
 * of 10, and updates rows from EventBus events. onCreate picks the error or loading state from
 * network availability, then requests the first page with both offsets at "0". Each new request
 * first unsubscribes the previous subscriber, maps the response on an IO thread and delivers it on
 * the main thread; onDestroy unsubscribes the last one. fillHotItems rebuilds gatherItems from a
 * JSON array, while the handlers edit entries in hotItems that match by user id.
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
import com.calnedor.dfwc.adapter.GatherAdapter;
import com.calnedor.dfwc.adapter.PreloadWrapperAdapter;
import com.calnedor.dfwc.api.HttpMethods;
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
 * 热门圈子列表
 *
 */
public class HotGather extends BaseActivity {
    /**
     * Notified after a ModelHolder event updates hotItems.
     */
    GatherAdapter adapter;
    private TopTipPopup titlePopup;
    boolean requesting;
    boolean reachedEnd;
    Context context;
    /**
     * The latest list subscriber. It is replaced on each request after the previous one is
     * unsubscribed, and it is unsubscribed again in onDestroy.
     */
    private rx.Subscriber<Integer> subscription;
    /**
     * Rows the EventBus handlers search by user id to update tags, order, unread count and online
     * state.
     */
    List<UserSearchInfo> hotItems = new ArrayList<>();
    /**
     * Cleared and refilled on every fillHotItems call.
     */
    List<UserSearchInfo> gatherItems = new ArrayList<>();
    RequestManager imageLoader;
    boolean refreshing;
    /**
     * Gates the online-state update in onEvent(SizeFlagHolder); while this is false, those events
     * change nothing.
     */
    boolean editing;

    PreloadWrapperAdapter hotAdapter;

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
    static void access$3400(HotGather gather, JSONArray jsonArray) {
        gather.fillHotItems(jsonArray);
    }

    static void access$3500(HotGather gather, String text) {
        gather.showTitlePopup(text);
    }

    /**
     * Forwards both offsets to loadPage, which requests page 1 with 10 items.
     */
    static void access$3600(HotGather gather, String maxSortOrder, String minAge) {
        gather.loadPage(maxSortOrder, minAge);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d5);
        // Clears the window background so only the inflated layout paints the screen.
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);
        initRecyclerView();

        initListeners();
        context = this;
        imageLoader = Glide.with(this);

        // Without a network, only the error panel shows. With a network, the loading panel shows
        // and the first page is requested.
        if (!NetworkUtils.isNetworkAvailable()) {
            mPtrFrame.setVisibility(View.INVISIBLE);
            lvNetworkerror.setVisibility(View.VISIBLE);
            lvLoading.setVisibility(View.INVISIBLE);
            networktip.setText("网络不可用");
        } else {
            mPtrFrame.setVisibility(View.INVISIBLE);
            lvNetworkerror.setVisibility(View.INVISIBLE);
            lvLoading.setVisibility(View.VISIBLE);
            loadPage("0", "0");
        }
        // Registered here and unregistered in onDestroy, so the onEvent handlers run only between
        // those two points.
        EventBus.getDefault().register(this);
    }

    void loadPage(String maxSortOrder, String minAge) {
        // A logged-in user is queried by userNo; otherwise uid 0 is sent. Page 1 and size 10 are
        // fixed in both branches.
        if (DFWCApplication.isLogin) {
            requestHotList(DFWCApplication.userNo, 0, 1, 10, maxSortOrder, minAge);
        } else {
            requestHotList(0, 0, 1, 10, maxSortOrder, minAge);
        }
    }

    private void initRecyclerView() {
        // Looks up the same ids the @BindView fields use, after ButterKnife.bind has already run.
        networktip = (TextView) findViewById(R.id.zb);
        btnRtryRequest = (ImageView) findViewById(R.id.zd);
        gatherRecyclerview.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gatherRecyclerview.setLayoutManager(layoutManager);
        gatherRecyclerview.addItemDecoration(new SpacingItemDecoration(this));
        mPtrFrame.setEnabledNextPtrAtOnce(true);
        final CustomPtrHeader header = new CustomPtrHeader(this);
        // The header is both the visible header view and a UI handler, so it receives the frame's
        // pull and refresh state changes.
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
    }

    private void initListeners() {
        btnRtryRequest.setOnClickListener(new NetworkRetryListener(this));
        gatherRecyclerview.addOnScrollListener(new HotGatherLoadMoreListener(this));
        mPtrFrame.setPtrHandler(new HotGatherRefreshHandler(this));
        //返回
        ivBack.setOnClickListener(new HotGatherBackListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("热门圈子");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("热门圈子");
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
        // Stops a request still in flight, so its subscriber is not called after the activity is
        // destroyed.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    void showTitlePopup(String text) {
        // Skipped once the activity is finishing. Each call builds a new popup below the title bar
        // and replaces the stored reference.
        if (!isFinishing()) {
            titlePopup = new TopTipPopup(getBaseContext());
            titlePopup.createPopup(text);
            titlePopup.showBelow(lvTitle);
        }
    }

    private void requestHotList(int uid, int cid, int page, int pageSize, String maxSortOrder, String minAge) {
        // Only the newest request may deliver. The previous subscriber is unsubscribed before a
        // new one is built, so a slower earlier response is dropped.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = new HotGatherSubscriber(this);
        // The response is mapped to an Integer on an IO thread and then delivered to the
        // subscriber on the main thread.
        HttpMethods.getInstance().queryHotGatherPage(uid, page, pageSize, maxSortOrder, minAge)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new HotGatherResultMapper(this)) // 解析JSON
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscription);
    }

    void fillHotItems(JSONArray jsonArray) {
        // Clearing first means a null or empty array leaves gatherItems empty. Each element
        // becomes a UserSearchInfo through parseTopicGroup.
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
        // Events without a model are ignored. Only the first row with the same user id is updated.
        if (holder == null || holder.model == null) {
            return;
        }

        int size = hotItems.size();
        for (int i = 0; i < size; i++) {
            UserSearchInfo item = hotItems.get(i);
            if (item.getUserId() == holder.model.getUserId()) {
                item.setTags(holder.model.tags);
                item.setSortOrder(holder.model.sortOrder);
                item.setUnreadCount(holder.model.unreadCount);
                break;
            }
        }
        // Called even when no row matched the event.
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新对应条目的在线状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SizeFlagHolder holder) {
        if (holder == null) {
            return;
        }

        // Online state changes only in edit mode and only for the first row with the matching user
        // id. No adapter call is made here.
        if (holder.size != null && editing) {
            int size = hotItems.size();
            for (int i = 0; i < size; i++) {
                UserSearchInfo item = hotItems.get(i);

                if (item.getUserId() == holder.size.getUserId()) {
                    item.setOnline(holder.size.online);
                    break;
                }
            }
        }
    }
}
