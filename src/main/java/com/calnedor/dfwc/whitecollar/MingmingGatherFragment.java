/*
 * Shows a pull-to-refresh list of UserSearchInfo entries from queryGatherBatch and keeps it in
 * step with EventBus events. onCreateView binds the layout, wires views and listeners, marks the
 * view created and calls loadData(), which requests the first page of ten with coordinates
 * "0","0". The response is mapped on an IO thread and delivered to MingmingGatherSubscriber on the
 * main thread. Event handlers insert, update or remove gatherList entries by user id and refresh
 * the adapter, most of them only while visibleToUser is set. No location lookup is made.
 */
package com.calnedor.dfwc.whitecollar;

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
 * userVisible and the onUserVisible/onUserInvisible hooks come from BaseFragment and drive loading
 * and analytics here.
 */
public class MingmingGatherFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView; it stays null until then, which the check in
     * onDestroyView allows for.
     */
    Unbinder unbinder;
    @BindView(R.id.zd) ImageView btnRtryRequest;

    private View rootView;
    Context context;
    private ImageView btnRefresh;
    RecyclerView recyclerView;
    GatherMultiTypeAdapter adapter;

    BannerAdapter listAdapter;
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

    /**
     * Set when a list request is issued; while it is true, loadData() and the PlaceholderP handler
     * start nothing new.
     */
    boolean requesting;
    String pendingText;
    private TopTipPopup tipPopup;

    private boolean viewCreated;
    boolean visibleToUser;

    private final String tag = "NewGatherFragment";

    /**
     * Entries that the event handlers edit in place by user id.
     */
    List<UserSearchInfo> gatherList = new ArrayList<>();
    /**
     * Refilled from scratch by each parseGatherList call.
     */
    List<UserSearchInfo> parsedList = new ArrayList<>();

    /**
     * Ensures each analytics page start gets exactly one matching end.
     */
    private boolean pageStarted = false;

    public MingmingGatherFragment() {
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        com.h.a.a_2.a(tag, "-->onAttach");
        this.context = context;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.h.a.a_2.a(tag, "-->onCreate");
        // Glide manager tied to this fragment's lifecycle.
        requestManager = Glide.with(this);
    }

    /**
     * Logged-in users send DFWCApplication.userNo, others 0; the second argument is always 1 and
     * the page size 10.
     */
    private void loadData(String lat, String lng, boolean refresh) {
        if (DFWCApplication.isLogin) {
            requestGatherList(DFWCApplication.userNo, 1, 10, lat, lng, refresh);
        } else {
            requestGatherList(0, 1, 10, lat, lng, refresh);
        }
    }

    /**
     * Same request with refresh false, used by the PlaceholderP handler.
     */
    final void reloadData(String lat, String lng) {
        loadData(lat, lng, false);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        com.h.a.a_2.a(tag, "-->onCreateView");
        rootView = inflater.inflate(R.layout.cm, container, false);
        // Must run before loadData(), which writes to the bound networktip field.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        setupData();
        initListeners();
        // Must be set before loadData(), whose guard requires it.
        viewCreated = true;
        loadData();

        // Handlers touch the list views, so registration waits until they exist; onDestroyView
        // undoes it.
        EventBus.getDefault().register(this);

        return rootView;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Unregistering first means no event handler runs against views being unbound.
        EventBus.getDefault().unregister(this);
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
        refreshLayout.setHeaderView(header);
        // The header is also added as a UI handler so it follows the pull state it displays.
        refreshLayout.addPtrUIHandler(header);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.st);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        Resources resources = getActivity().getResources();
        DensityUtil.dp2px(getActivity(), 7.0F);
        // Row spacing comes from MingmingGatherItemDecoration.
        recyclerView.addItemDecoration(new MingmingGatherItemDecoration(this, getActivity()) );

        btnRefresh = (ImageView) rootView.findViewById(R.id.tg);

        // networkerror layout
        networkErrorView = ButterKnife.findById(rootView, R.id.io);

        contentLayout = rootView.findViewById(R.id.ft);
    }

    private void setupData() {
    }

    private void initListeners() {
        // Each listener gets this fragment so it can call back into it.
        btnRefresh.setOnClickListener(new MingmingGatherAddClickListener(this));
        recyclerView.addOnScrollListener(new MingmingGatherLoadMoreListener(this));
        networkErrorView.setOnClickListener(new MingmingGatherRetryClickListener(this));

        // 刷新列表(下拉刷新)
        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        // 设置下拉刷新监听器
        refreshLayout.setPtrHandler(new MingmingGatherRefreshHandler(this));
    }

    /**
     * Mapping by MingmingGatherResponseMapper happens on an IO thread, and the subscriber runs on
     * the main thread; lat, lng and the page values pass through unchanged.
     */
    private void requestGatherList(int userNo, int isbMan, int pageSize, String lat, String lng, boolean refresh) {
        MingmingGatherSubscriber gatherSubscriber = new MingmingGatherSubscriber(this);
        addSubscription(HttpMethods.getInstance().queryGatherBatch(userNo, isbMan, pageSize, lat, lng)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new MingmingGatherResponseMapper(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(gatherSubscriber));
    }

    /**
     * One parseTopicGroup result per object, in order; a null or empty array leaves parsedList
     * empty.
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

    @Override protected void loadData() {
        // All four conditions must hold: view created, userVisible set, visibleToUser false and no
        // request running. With network it requests with refresh true and then marks requesting;
        // otherwise it swaps in the error view.
        if (viewCreated && userVisible && !visibleToUser && !requesting) {
            if (NetworkUtils.isNetworkAvailable()) {
                networkErrorView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);

                loadData("0", "0", true);
                requesting = true;
            } else {
                networkErrorView.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the content's layout space while the error view shows.
                contentLayout.setVisibility(View.INVISIBLE);

                networktip.setText("网络不可用");
            }
        }
    }

    @Override protected void onUserVisible() {
        super.onUserVisible();

        // Guards against starting the analytics page twice.
        if (!pageStarted) {
            pageStarted = true;
            MobclickAgent.onPageStart("明明圈子");
        }
    }

    @Override protected void onUserInvisible() {
        super.onUserInvisible();

        // Only a started page is ended; clearing the flag lets the next visible call start it
        // again.
        if (pageStarted) {
            MobclickAgent.onPageEnd("明明圈子");
            pageStarted = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(PlaceholderP placeholder) {
        if (placeholder != null) {
            if (NetworkUtils.isNetworkAvailable()) {
                // Only one reload at a time, and only while visibleToUser is set; dataLoaded and
                // requesting are marked before the request.
                if (!requesting && visibleToUser) {
                    requesting = true;
                    dataLoaded = true;

                    reloadData("0", "0");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(ItemListHolder holder) {
        if (holder != null && visibleToUser) {
            // Inserted at the top; MingmingGatherRefreshTask is posted to run 200 ms after the
            // adapter refresh.
            gatherList.add(0, holder.header);
            adapter.notifyDataSetChanged();
            recyclerView.postDelayed(new MingmingGatherRefreshTask(this), 200L);
        }
    }

    // 跟用户相关的事件
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(ModelHolder modelP) {
        // Updates the first entry with a matching user id, then refreshes the adapter whether or
        // not one matched and regardless of visibility.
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

            // Skips the refresh while adapter is still null.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    void showTipPopup(String str) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        View maincontent = null;
        try {
            // A missing or non-ViewGroup ancestor throws here, leaving maincontent null for
            // showBelow.
            ViewGroup parent = (ViewGroup) rootView.getParent().getParent().getParent();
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
        // Only the online flag of the first match changes, and the adapter is not notified.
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
     * The break matters because total is not updated after removal: with three entries and a match
     * at index 0, continuing would read index 2 of a two-entry list.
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
            // duration is passed on as the user number to remove.
            removeGather(holder.duration);
        }
    }

    void requestGatherDetail(long userNo, int viewNo, long chatNo) {
        // chatNo goes both to shieldGather and to the subscriber, which is registered with
        // addSubscription after subscribing; viewNo is unused.
        MingmingGatherSubscriber2 detailSubscriber = new MingmingGatherSubscriber2(this, chatNo);

        HttpMethods.getInstance().shieldGather(userNo, chatNo)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new MingmingGatherCodeMapper(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(detailSubscriber);

        addSubscription(detailSubscriber);
    }
}
