/*
 * Shows a pull-to-refresh list of gather entries. onCreateView binds and wires the views, then
 * loadData requests page 1 with 10 entries through HttpMethods; GatherListResponseFunc maps the
 * reply on an io thread and NewGatherSubscriber receives it on the main thread. The
 * package-private flags loading, refreshPending and dataReady decide when a load may start and
 * when event updates apply, and each helper listener, mapper and subscriber is built with this
 * fragment. While the view exists, EventBus handlers insert, patch or remove entries of gatherList
 * in place. Analytics page start and end calls are paired as the fragment turns visible or hidden.
 */
package com.calnedor.dfwc.whitecollar;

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

public class NewGatherFragment extends BaseFragment {
    private View rootView;
    /**
     * Set by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it when it is
     * non-null.
     */
    Unbinder binder;

    /**
     * Stored in onAttach, so it is null until the fragment is attached.
     */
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
    LoadMoreWrapperAdapter gatherAdapter;

    View contentView;
    View networkErrorView;

    private TopTipPopup tipDialog;

    /**
     * Set when loadData or the PlaceholderP handler issues a first-page request; while it is true,
     * neither of them starts another one.
     */
    boolean loading;
    boolean refreshPending;        //是否正在刷新
    /**
     * Until this is true, insertions, online-flag patches and removals from events are ignored,
     * and the PlaceholderP refresh does not run.
     */
    boolean dataReady;            //第一页数据是否准备就绪
    private boolean viewCreated;

    private final String logTag = "NewGatherFragment";
    /**
     * Entries behind the list; the event handlers edit it in place and then notify the adapter.
     */
    List<UserSearchInfo> gatherList = new ArrayList<>();
    /**
     * Rebuilt from scratch by each parseItems call, so old contents never carry over.
     */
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

        // Glide.with(this) ties image loads to this fragment's lifecycle.
        glideManager = Glide.with(this);
    }

    /**
     * Always asks for page 1 with a page size of 10. A logged-in user sends DFWCApplication.userNo
     * and anyone else sends 0; the two strings and the flag are forwarded unchanged.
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
        // Must come before initViews and loadData, which read bound fields such as networktip.
        binder = ButterKnife.bind(this, rootView);

        initViews();
        initData();
        bindListeners();
        // Must be set before loadData, which returns at once while it is false; any later loadData
        // call sees it true.
        viewCreated = true;
        loadData();

        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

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
        recyclerView.addItemDecoration(new NewGatherItemDecoration(this, getActivity()));
        btnBack = (ImageView) rootView.findViewById(R.id.tg);

        // loadData shows one of these two views and hides the other, depending on whether the
        // network is available.
        networkErrorView = ButterKnife.findById(rootView, R.id.io);
        contentView = rootView.findViewById(R.id.ft);
    }

    private void initData() {
    }

    private void bindListeners() {
        btnBack.setOnClickListener(new NewGatherAddClickListener(this));
        recyclerView.addOnScrollListener(new NewGatherScrollLoadListener(this));

        networkErrorView.setOnClickListener(new NewGatherRetryClickListener(this));
        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);

        refreshLayout.setPtrHandler(new NewGatherRefreshHandler(this));
    }

    /**
     * The map step runs on an io-scheduler thread and the subscriber receives on the main thread;
     * the resulting Subscription goes to addSubscription. The two strings become the last two
     * arguments of queryNewGatherPageByTime.
     */
    private void requestPosts(int userNo, int page, int pageSize, String appid, String latitude, boolean showAnim) {
        final NewGatherSubscriber subscriber = new NewGatherSubscriber(this);
        addSubscription(HttpMethods.getInstance().queryNewGatherPageByTime(userNo, page, pageSize, appid, latitude)
                .observeOn(Schedulers.io())
                .map(new GatherListResponseFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Adds one JsonModelParser.parseTopicGroup result per array element, in array order: a
     * 3-element array gives 3 entries, and a null or empty array leaves parsedList empty.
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
        // Each guard makes the call a no-op: before the view exists, while the fragment is hidden,
        // once the first page is in, or while a request is in flight, so repeated calls start at
        // most one load.
        if (!viewCreated) return;
        if (!userVisible) return;
        if (dataReady) return;
        if (loading) return;
        // Without a network nothing is sent and loading stays false, so a later call can try
        // again; the error view replaces the content.
        if (NetworkUtils.isNetworkAvailable()) {
            networkErrorView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);

            loadPage("0", "0", true);
            // Set after the call returns; results are delivered through the main-thread scheduler,
            // so they are handled only after this method finishes.
            loading = true;
        } else {
            networkErrorView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.INVISIBLE);
            networktip.setText("网络不可用");
        }

    }


    /**
     * Makes sure each onPageStart is followed by exactly one onPageEnd, even if the visibility
     * callbacks repeat.
     */
    private boolean pageStarted = false;
    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        if (!pageStarted) {
            pageStarted = true;
            MobclickAgent.onPageStart("最新圈子");
        }
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        if (pageStarted) {
            MobclickAgent.onPageEnd("最新圈子");
            pageStarted = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final PlaceholderP placeholderNo) {
        if (placeholderNo == null) return;
        if (NetworkUtils.isNetworkAvailable()) {
            if (!loading && dataReady) {
                loading = true;
                refreshPending = true;
                loadFirstPage("0", "0");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ItemListHolder headolder) {
        if (headolder == null) return;
        if (!dataReady) return;

        gatherList.add(0, headolder.header);
        adapter.notifyDataSetChanged();
        recyclerView.postDelayed(new GatherScrollToTopTask(this), 200);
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
     * Does nothing once the activity is gone or finishing. If the ancestor lookup throws, for
     * example because a parent is null or the third one is not a ViewGroup, the trace is printed
     * and the popup is shown with a null anchor. Each call creates a fresh TopTipPopup and
     * replaces tipDialog.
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
     * Removes only the first matching entry. The break matters: size was read before the removal,
     * so going on would end with get(i) past the end of the shortened list. With no match the list
     * stays the same, but the adapter is still notified.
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
        if (dh == null) return;
        removeItem(dh.duration);
    }

    /**
     * Sends shieldGather for the account and gather. NewGatherCodeMapper maps the reply on an io
     * thread, and GatherResultSubscriber, which keeps gatherId, receives it on the main thread.
     * The subscriber itself is passed to addSubscription after subscribing.
     */
    void requestDetail(long accountId, int itemPosition, long gatherId) {
        GatherResultSubscriber subscriber = new GatherResultSubscriber(this, gatherId);
        HttpMethods.getInstance().shieldGather(accountId, gatherId)
                .observeOn(Schedulers.io())
                .map(new NewGatherCodeMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        addSubscription(subscriber);
    }
}
