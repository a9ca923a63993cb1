/*
 * Shows a pull-to-refresh list of gathers, requested 10 at a time through queryGatherBatchE, and
 * also sends the device's coordinates to queryByLocation when a location result arrives.
 * onCreateView wires the views and runs loadData; if the fine-location permission is already
 * granted, it also asks locationClient for a location. The callback a(c_2, int, String) stores
 * latitude and longitude and calls requestNearby. The flags loading, refreshPending and dataReady
 * decide when loads and event updates may run, and while the view exists EventBus handlers edit
 * gatherList in place. Analytics page start and end calls are paired on visibility changes.
 */
package com.calnedor.dfwc.whitecollar;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.BannerAdapter;
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.event.DurationHolder;
import com.calnedor.dfwc.event.ItemListHolder;
import com.calnedor.dfwc.event.ModelHolder;
import com.calnedor.dfwc.event.PlaceholderP;
import com.calnedor.dfwc.event.SizeFlagHolder;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.util.DensityUtil;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.util.PermissionUtils;
import com.calnedor.dfwc.views.AnimImageView;
import com.calnedor.dfwc.views.CustomPtrHeader;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PKFragment extends BaseFragment implements com.tencent.a.a.d_2 {
    private View rootView;
    Unbinder binder;

    Context context;

    private ImageView btnBack;

    @BindView(R.id.xl)
    AnimImageView aivLoading;
    @BindView(R.id.xm)
    TextView tvLoading;
    @BindView(R.id.za)
    ImageView ivWifi;
    @BindView(R.id.zd)
    ImageView btnRtryRequest;
    @BindView(R.id.zb)
    TextView networktip;
    @BindView(R.id.zc)
    TextView tvNetworktip2;

    RequestManager glideManager;

    RecyclerView recyclerView;
    PtrClassicFrameLayout refreshLayout;
    GatherMultiTypeAdapter adapter;
    BannerAdapter loadMoreAdapter;

    View contentView, networkErrorView;

    private TopTipPopup tipDialog;
    /**
     * Created in onCreate; requestLocation and registerLocation both pass this fragment to it as
     * the callback.
     */
    private com.tencent.a.a.e_2 locationClient;

    /**
     * loading blocks overlapping first-page loads, and dataReady gates refreshes and most event
     * updates.
     */
    boolean loading, reachedEnd, refreshPending, dataReady;
    private boolean viewCreated;
    /**
     * Written only by a level-0 location callback; both stay 0.0 until then.
     */
    private double latitude, longitude;
    String imageUrl;

    /**
     * Log lines from this class are written under this tag.
     */
    private final String logTag = "HotGatherFragment";
    List<UserSearchInfo> gatherList = new ArrayList<>();
    List<UserSearchInfo> parsedList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        com.h.a.a_2.a(logTag, "-->onAttach");
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.h.a.a_2.a(logTag, "-->onCreate");

        // context was stored by onAttach, which runs before onCreate, so it is set here.
        locationClient = com.tencent.a.a.e_2.a(context);
        locationClient.a(1);
        glideManager = Glide.with(this);
    }

    /**
     * Called after every location callback, whatever its level.
     */
    public void registerLocation() {
        locationClient.a(this);
    }

    /**
     * Builds a request through a(5000L) and a(1) and sends it with this fragment as the receiver
     * of the result.
     */
    public void requestLocation() {
        com.tencent.a.a.g request = com.tencent.a.a.g.a()
                .a(5000L)
                .a(1);
        locationClient.a(request, this);
    }

    @Override
    public void a(com.tencent.a.a.c_2 location, int level, String desc) {
        if (level == 0) {
            latitude = location.c();
            longitude = location.b();
            requestNearby(DFWCApplication.userNo, latitude, longitude);
            registerLocation();
        } else {
            registerLocation();
        }
    }

    @Override
    public void a(String location, int level, String desc) {

    }

    /**
     * Always asks for page 1 with a page size of 10; a logged-in user sends DFWCApplication.userNo
     * and a guest sends 0.
     */
    private void loadPage(String url,String token,boolean isRefresh){
        if (DFWCApplication.isLogin) {
            requestPosts(DFWCApplication.userNo, 1, 10, url, token, isRefresh);
        } else {
            requestPosts(0, 1, 10, url, token, isRefresh);
        }
    }

    /**
     * Used by the PlaceholderP refresh; it passes false as the flag, where loadData passes true.
     */
    final void loadFirstPage(String url,String token){
        loadPage(url, token, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        com.h.a.a_2.a(logTag, "-->onCreateView");
        rootView = inflater.inflate(R.layout.cm, container, false);
        binder = ButterKnife.bind(this, rootView);

        initViews();
        initData();
        bindListeners();
        // Must be set before loadData, which returns at once while it is false.
        viewCreated = true;
        loadData();

        EventBus.getDefault().register(this);
        // Location is requested only if the permission has already been granted; nothing here asks
        // for it, so without it no nearby request is sent.
        if (PermissionUtils.hasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocation();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Paired with register in onCreateView; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().unregister(this);
        if (binder != null) binder.unbind();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initViews() {
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.fq);
        CustomPtrHeader ptrHeader = new CustomPtrHeader(getContext());
        refreshLayout.setHeaderView(ptrHeader);
        refreshLayout.addPtrUIHandler(ptrHeader);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.st);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        getActivity().getResources();
        DensityUtil.dip2px(getActivity(), 7.0F);
        recyclerView.addItemDecoration(new PKItemDecoration(this, getActivity()));
        btnBack = (ImageView) rootView.findViewById(R.id.tg);

        networkErrorView = ButterKnife.findById(rootView, R.id.io);
        contentView = rootView.findViewById(R.id.ft);
    }

    private void initData() {
    }

    private void bindListeners() {
        btnBack.setOnClickListener(new PKAddGatherClickListener(this));
        recyclerView.addOnScrollListener(new PKLoadMoreScrollListener(this));

        networkErrorView.setOnClickListener(new PKRetryClickListener(this));
        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);

        refreshLayout.setPtrHandler(new PKRefreshHandler(this));
    }

    private void requestPosts(int userNo, int page, int pageSize, String appid, String latitude, boolean showAnim) {
        // Unlike NewGatherSubscriber, PKListSubscriber also receives pageSize, which is always 10 from
        // loadPage.
        final PKListSubscriber subscriber = new PKListSubscriber(this, pageSize);
        // PKListResponseMapper runs on an io-scheduler thread and PKListSubscriber receives on the
        // main thread; the resulting Subscription goes to addSubscription.
        addSubscription(HttpMethods.getInstance().queryGatherBatchE(userNo, page, pageSize, appid, latitude)
                .observeOn(Schedulers.io())
                .map(new PKListResponseMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Rebuilds parsedList with one parseTopicGroup result per element, in order: 4 elements give 4
     * entries, and a null or empty array gives none.
     */
    void parseItems(JSONArray array) {
        parsedList.clear();
        if (array != null && array.size() > 0) {
            JSONObject objGroup;
            for (int i = 0, size = array.size(); i < size; i++) {
                objGroup = array.getJSONObject(i);
                parsedList.add(JsonModelParser.parseTopicGroup(objGroup));
            }
        }
    }

    @Override
    protected void loadData() {
        // Any failing guard makes the call a no-op, so repeated calls start at most one first-page
        // load.
        if (!viewCreated) return;
        if (!userVisible) return;
        if (dataReady) return;
        if (loading) return;
        // Without a network nothing is sent and loading stays false, so a later call can retry;
        // the error view replaces the content.
        if (NetworkUtils.isNetworkAvailable()) {
            networkErrorView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);

            loadPage("0", "0", true);
            // Set after the call; results come through the main-thread scheduler, so they are
            // handled only after this method returns.
            loading = true;
        } else {
            networkErrorView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.INVISIBLE);
            networktip.setText("网络不可用");
        }

    }

    /**
     * Makes sure each analytics page start gets exactly one matching end.
     */
    private boolean pageStarted = false;
    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        if (!pageStarted) {
            pageStarted = true;
            MobclickAgent.onPageStart("热门圈子");
        }
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        if (pageStarted) {
            MobclickAgent.onPageEnd("热门圈子");
            pageStarted = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final PlaceholderP acomLocation) {
        if (acomLocation == null) return;
        if (NetworkUtils.isNetworkAvailable()) {
            if (!loading && dataReady) {
                loading = true;
                refreshPending = true;
                loadFirstPage("0", "0");
            }

            if (PermissionUtils.hasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestLocation();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ItemListHolder headolder) {
        if (headolder == null) return;
        if (!dataReady) return;

        gatherList.add(0, headolder.header);
        adapter.notifyDataSetChanged();
        recyclerView.postDelayed(new PKRefreshRunnable(this), 200);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelHolder modelHolder) {
        if (modelHolder == null || modelHolder.model == null) return;

        int size = gatherList.size();
        for (int i = 0; i < size; i++) {
            UserSearchInfo model = gatherList.get(i);
            if (model.getUserId() == modelHolder.model.getUserId()) {
                model.setTags(modelHolder.model.tags);
                model.setSortOrder(modelHolder.model.sortOrder);
                model.setUnreadCount(modelHolder.model.unreadCount);
                break;
            }
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Returns early if the activity is gone or finishing. A failed ancestor lookup is printed, and
     * the popup then gets a null anchor.
     */
    void showTip(String title){

        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) return;

        // The anchor view lives in the host layout, three levels above this fragment's root
        View topMenu = null;
        try {
            topMenu = ((ViewGroup) rootView.getParent().getParent().getParent()).findViewById(R.id.sp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tipDialog = new TopTipPopup(getContext());

        tipDialog.createPopup(title);
        tipDialog.showBelow(topMenu);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SizeFlagHolder holder) {
        if (holder == null || !dataReady) return;

        int size = gatherList.size();
        for (int i = 0; i < size; i++) {
            UserSearchInfo model = gatherList.get(i);
            if (model.getUserId() == holder.size.getUserId()) {
                model.setOnline(holder.size.online);
                return;
            }
        }
    }

    /**
     * The break keeps get(i) inside the list once an entry has been removed, because size was read
     * beforehand. The adapter is notified even when nothing was removed.
     */
    private void removeItem(long userId) {
        if (!dataReady) return;
        int size = gatherList.size();
        for (int i = 0; i < size; i++) {
            UserSearchInfo item = gatherList.get(i);
            if (item.getUserId() == userId) {
                gatherList.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DurationHolder dh) {
        // The duration field is passed on as the user id to remove.
        if (dh == null) return;
        removeItem(dh.duration);
    }

    void requestDetail(long accountId, int itemPosition, long gatherId) {
        // PKResultSubscriber2 keeps gatherId; the subscriber itself is added to the subscriptions
        // once subscribed.
        PKResultSubscriber2 subscriber = new PKResultSubscriber2(this, gatherId);
        HttpMethods.getInstance().shieldGather(accountId, gatherId)
                .observeOn(Schedulers.io())
                .map(new PKCodeFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        addSubscription(subscriber);
    }

    /**
     * The subscriber is registered before subscribing. There is no observeOn here, so
     * PKResultSubscriber runs on whatever thread queryByLocation emits on.
     */
    private void requestNearby(long userId, double latitude, double longitude) {
        PKResultSubscriber subscriber = new PKResultSubscriber(this);
        addSubscription(subscriber);

        HttpMethods.getInstance().queryByLocation(userId, latitude, longitude).subscribe(subscriber);
    }
}
