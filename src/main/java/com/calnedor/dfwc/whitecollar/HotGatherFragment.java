/*
 * Shows a pull-to-refresh list of UserSearchInfo entries from queryHotGatherPage and keeps it in
 * step with EventBus events. onCreateView binds the layout, wires views and listeners, marks the
 * view created and calls loadData(). loadData() requests the first page of ten; the response is
 * mapped on an IO thread and delivered on the main thread. When fine-location permission is held,
 * a location request also starts: a successful result stores the coordinates and calls
 * requestNearby, and every result then calls registerLocation. The event handlers insert, update
 * or remove gatherList entries by user id and refresh the adapter.
 */
package com.calnedor.dfwc.whitecollar;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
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
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;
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

/**
 * Implements d_2 so that requestLocation and registerLocation can hand this fragment to the
 * location manager.
 */
public class HotGatherFragment extends BaseFragment implements com.tencent.a.a.d_2 {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; it is null until the
     * view is first created, hence the null check before unbind.
     */
    Unbinder unbinder;
    @BindView(R.id.zd) ImageView btnRtryRequest;

    private View rootView;
    Context context;
    private ImageView btnRefresh;
    RecyclerView recyclerView;
    GatherMultiTypeAdapter adapter;
    LoadMoreWrapperAdapter listAdapter;

    RequestManager requestManager;
    PtrClassicFrameLayout refreshLayout;
    View contentLayout;
    @BindView(R.id.zb) TextView networktip;
    @BindView(R.id.za) ImageView ivWifi;
    @BindView(R.id.xl) AnimImageView aivLoading;
    @BindView(R.id.xm) TextView tvLoading;
    @BindView(R.id.zc) TextView tvNetworktip2;
    View networkErrorView;
    boolean dataLoaded;
    boolean refreshing;
    private TopTipPopup tipPopup;

    private com.tencent.a.a.e_2 locationManager;// 腾讯位置管理器
    private double latitude;
    private double longitude;

    /**
     * Set once a list request is issued; loadData() and the PlaceholderP handler do not start
     * another request while it is true.
     */
    boolean requesting;
    private boolean viewCreated;
    /**
     * All event handlers except the ModelHolder one check this before touching the list, while
     * loadData() proceeds only when it is false.
     */
    boolean visibleToUser;
    private final String tag = "HotGatherFragment";

    /**
     * Entries that the event handlers insert into, update and remove from by user id; each change
     * to the list's contents is followed by notifyDataSetChanged.
     */
    List<UserSearchInfo> gatherList = new ArrayList<>();
    /**
     * Output of parseGatherList, cleared on each call so it holds only the most recently parsed
     * array.
     */
    List<UserSearchInfo> parsedList = new ArrayList<>();
    /**
     * Pairs the analytics page start and end calls, so each start is matched by exactly one end.
     */
    private boolean pageStarted = false;

    public HotGatherFragment() {
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        com.h.a.a_2.a(tag, "-->onAttach");
        // Kept for onCreate, which builds the location manager from it; onAttach always runs
        // before onCreate in the fragment lifecycle.
        this.context = context;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.h.a.a_2.a(tag, "-->onCreate");

        // 初始化定位
        locationManager = com.tencent.a.a.e_2.a(context);
        locationManager.a(1);
        // Glide request manager tied to this fragment, so image loads follow the fragment's
        // lifecycle.
        requestManager = Glide.with(this);
    }

    /**
     * Stops the location updates for this fragment. It runs after every location result, whether
     * it succeeded or failed, and when the view goes.
     */
    public void registerLocation() {
        locationManager.a(this);
    }

    /**
     * Builds a request from the g builder chain (5 * 1000L = 5000, then 1) and passes it along
     * with this fragment as the listener. Both callers here check ACCESS_FINE_LOCATION first.
     */
    public void requestLocation() {
        // 创建定位请求
        com.tencent.a.a.g mRequest = com.tencent.a.a.g
                .a()
                .a(5 * 1000L)
                .a(1);

        locationManager.a(mRequest, this);
    }

    /**
     * Error 0 copies c() and b() into latitude and longitude and starts requestNearby with
     * DFWCApplication.userNo. Any other code skips the nearby request. Both branches end with
     * registerLocation, so each result is followed by that call.
     */
    @Override public void a(com.tencent.a.a.c_2 tencentLocation, int error, String reason) {
        if (error == 0) {
            // 解析定位数据
            latitude = tencentLocation.c();
            longitude = tencentLocation.b();

            requestNearby(DFWCApplication.userNo, latitude, longitude);

            registerLocation();
        } else {
            // 定位失败
            registerLocation();
        }
    }

    /**
     * Left empty, so calls through this callback have no effect on the fragment.
     */
    @Override public void a(String name, int status, String desc) {
    }

    /**
     * Chooses the user number: DFWCApplication.userNo when logged in, otherwise 0. The second
     * argument is always 1 and the page size is 10. For example, a logged-out call with "0","0"
     * sends (0, 1, 10, "0", "0").
     */
    private void loadData(String lat, String lng, boolean refresh) {
        if (DFWCApplication.isLogin) {
            requestGatherList(DFWCApplication.userNo, 1, 10, lat, lng, refresh);
        } else {
            requestGatherList(0, 1, 10, lat, lng, refresh);
        }
    }

    /**
     * Same request with refresh false. The PlaceholderP handler uses it, and final keeps
     * subclasses from overriding it.
     */
    final void reloadData(String lat, String lng) {
        loadData(lat, lng, false);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        com.h.a.a_2.a(tag, "-->onCreateView");
        rootView = inflater.inflate(R.layout.cm, container, false);
        // Binding must come first because the @BindView fields, such as networktip used by
        // loadData(), are filled here.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        setupData();
        initListeners();
        // Set before loadData() because that method does nothing until viewCreated is true.
        viewCreated = true;
        loadData();

        // Registered only after the views exist, since the handlers use adapter, recyclerView and
        // gatherList; the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);

        // Without fine-location permission, no location lookup starts here, so requestNearby is
        // not reached on this path.
        if (PermissionUtils.hasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocation();
        }

        return rootView;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Unregistering first stops events from reaching the handlers while the bound views are
        // being released.
        EventBus.getDefault().unregister(this);
        registerLocation();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initViews() {
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.fq);
        CustomPtrHeader header = new CustomPtrHeader(getContext());
        // The custom header serves both as the visible header and as a UI handler, so it receives
        // the pull state changes it draws.
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.st);
        // Fixed size lets the RecyclerView avoid relaying out its own bounds when adapter contents
        // change; the rows are laid out vertically.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        Resources resources = getActivity().getResources();
        DensityUtil.dp2px(getActivity(), 7.0F);
        // Row spacing comes from HotGatherItemDecoration, which is built with this fragment and
        // the activity.
        recyclerView.addItemDecoration(new HotGatherItemDecoration(this, getActivity()) );

        btnRefresh = (ImageView) rootView.findViewById(R.id.tg);

        // networkerror layout
        networkErrorView = ButterKnife.findById(rootView, R.id.io);

        contentLayout = rootView.findViewById(R.id.ft);
    }

    private void setupData() {
    }

    private void initListeners() {
        // Each listener is constructed with this fragment so it can call back into it: the top
        // button, list scrolling and taps on the error view.
        btnRefresh.setOnClickListener(new AddGatherClickListener(this));
        recyclerView.addOnScrollListener(new HotGatherScrollListener(this));
        networkErrorView.setOnClickListener(new HotGatherRetryListener(this));

        // 刷新列表(下拉刷新)
        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        // 设置下拉刷新监听器
        refreshLayout.setPtrHandler(new HotGatherFragmentRefreshHandler(this));
    }

    /**
     * The mapper runs on an IO thread; GatherSubscriber, built with pageSize, receives on the main
     * thread so it can update views. The resulting subscription is passed to addSubscription, and
     * lat and lng are forwarded unchanged.
     */
    private void requestGatherList(int userNo, int isbMan, int pageSize, String lat, String lng, boolean refresh) {
        GatherSubscriber gatherSubscriber = new GatherSubscriber(this, pageSize);
        addSubscription(HttpMethods.getInstance().queryHotGatherPage(userNo, isbMan, pageSize, lat, lng)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new GatherResponseMapper(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(gatherSubscriber));
    }

    /**
     * Builds one parseTopicGroup result per JSON object, in array order. A null or empty array
     * leaves parsedList empty; a three-object array yields three entries.
     */
    void parseGatherList(JSONArray array) {
        parsedList.clear();
        if (array != null && array.size() > 0) {
            JSONObject model;
            int total = array.size();
            for (int i = 0; i < total; i++) {
                model = array.getJSONObject(i);
                parsedList.add(JsonModelParser.parseTopicGroup(model));
            }
        }
    }

    /**
     * Runs only when the view exists, userVisible is set, visibleToUser is false and no request is
     * in flight. With network it shows the content, requests with "0","0" and refresh true, and
     * then marks requesting. Without network it shows the error view and sets the tip text
     * instead.
     */
    @Override protected void loadData() {
        if (viewCreated && userVisible && !visibleToUser && !requesting) {
            if (NetworkUtils.isNetworkAvailable()) {
                networkErrorView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);

                loadData("0", "0", true);
                requesting = true;
            } else {
                networkErrorView.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the content's space in the layout.
                contentLayout.setVisibility(View.INVISIBLE);

                networktip.setText("网络不可用");
            }
        }
    }

    @Override protected void onUserVisible() {
        super.onUserVisible();

        // The flag stops repeated visibility calls from starting the analytics page twice.
        if (!pageStarted) {
            pageStarted = true;
            MobclickAgent.onPageStart("热门圈子");
        }
    }

    @Override protected void onUserInvisible() {
        super.onUserInvisible();

        // Ends the page only if it was started, then clears the flag so the next visible call
        // starts it again.
        if (pageStarted) {
            MobclickAgent.onPageEnd("热门圈子");
            pageStarted = false;
        }
    }

    /**
     * With network, reloads the first page unless a request is running or visibleToUser is false,
     * setting requesting and refreshing first. The location request does not depend on that check
     * and runs whenever permission is held. Without network the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(PlaceholderP placeholder) {
        if (placeholder != null) {
            if (NetworkUtils.isNetworkAvailable()) {
                if (!requesting && visibleToUser) {
                    requesting = true;
                    refreshing = true;

                    reloadData("0", "0");
                }

                if (PermissionUtils.hasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    requestLocation();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(ItemListHolder holder) {
        if (holder != null && visibleToUser) {
            // The new entry goes to the top of the list. After the adapter is notified,
            // DeferredLoadTask is posted on the list's handler to run 200 ms later.
            gatherList.add(0, holder.header);
            adapter.notifyDataSetChanged();
            recyclerView.postDelayed(new DeferredLoadTask(this), 200L);
        }
    }

    // 跟用户相关的事件
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(ModelHolder modelP) {
        // Copies tags, sort order and unread count onto the first entry with a matching user id;
        // any later duplicates are left unchanged. The adapter is notified even when nothing
        // matched and without checking visibleToUser.
        if (modelP != null && modelP.model != null) {
            UserSearchInfo model;
            int totalSize = gatherList.size();
            for (int i=0; i<totalSize; i++) {
                model = gatherList.get(i);
                if (model.getUserId() == modelP.model.getUserId()) {
                    model.setTags(modelP.model.tags);
                    model.setSortOrder(modelP.model.sortOrder);
                    model.setUnreadCount(modelP.model.unreadCount);
                    break;
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    void showTipPopup(String str) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        View maincontent = null;
        try {
            // The anchor is looked up three parents above rootView. A missing or non-ViewGroup
            // parent throws; the exception is printed and maincontent stays null when it reaches
            // showBelow.
            ViewGroup parent = (ViewGroup)rootView.getParent().getParent().getParent();
            maincontent = parent.findViewById(R.id.sp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tipPopup = new TopTipPopup(getContext());
        tipPopup.createPopup(str);
        tipPopup.showBelow(maincontent);
    }

    // 跟用户相关的事件
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(SizeFlagHolder sizeP) {
        // Changes only the online flag of the first matching entry and does not notify the
        // adapter.
        if (sizeP != null && visibleToUser) {
            UserSearchInfo model;
            int totalSize = gatherList.size();
            for (int i = 0; i < totalSize; i++) {
                model = gatherList.get(i);
                if (model.getUserId() == sizeP.size.getUserId()) {
                    model.setOnline(sizeP.size.online);
                    break;
                }
            }
        }
    }

    /**
     * Removes the first entry with a matching user id, and only while visibleToUser is set. The
     * break is required because total keeps the old size: with three entries and a match at index
     * 0, the list shrinks to two and reading index 2 would throw.
     */
    private void removeGather(long userNo) {
        if (visibleToUser) {
            int total = gatherList.size();
            for (int i = 0; i < total; i++) {
                if (gatherList.get(i).getUserId() == userNo) {
                    gatherList.remove(i);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(DurationHolder holder) {
        if (holder != null) {
            // The holder's duration field is passed on as the user number to remove.
            removeGather(holder.duration);
        }
    }

    /**
     * Sends shieldGather for chatNo. HotGatherCodeMapper runs on an IO thread, and
     * HotGatherSubscriber2, which also receives chatNo, gets the result on the main thread. The
     * subscriber itself is passed to addSubscription after subscribing; viewNo is not used.
     */
    void requestGatherDetail(long userNo, int viewNo, long chatNo) {
        HotGatherSubscriber2 detailSubscriber = new HotGatherSubscriber2(this, chatNo);
        HttpMethods.getInstance().shieldGather(userNo, chatNo)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new HotGatherCodeMapper(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(detailSubscriber);
        addSubscription(detailSubscriber);
    }

    private void requestNearby(long userNo, double latitude, double longitude) {
        // The subscriber is handed to addSubscription before the query is subscribed, and no
        // observeOn is applied on this path.
        HotGatherDataSubscriber dataSubscriber = new HotGatherDataSubscriber(this);
        addSubscription(dataSubscriber);

        HttpMethods.getInstance().queryByLocation(userNo, latitude, longitude).subscribe(dataSubscriber);
    }
}
