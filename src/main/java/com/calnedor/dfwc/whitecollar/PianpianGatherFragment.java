/*
 * Shows a pull-to-refresh vertical list of gather entries for the current user. onCreateView binds
 * the views, wires the top button, scroll, retry and refresh listeners, then calls loadData, which
 * sends one first-page request only once the view exists and the user can see it. Each request is
 * mapped off the main thread by PianpianGatherResponseMapper and delivered on the main thread to a
 * subscriber that is registered with addSubscription. EventBus events patch gatherList in place by
 * user id, and the isActive and requested flags decide which events apply and stop duplicate
 * requests.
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
import com.logging.util.Logger;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.BannerAdapter;
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.event.DurationHolder;
import com.calnedor.dfwc.event.GatherRefreshEvent;
import com.calnedor.dfwc.event.ItemListHolder;
import com.calnedor.dfwc.event.ModelHolder;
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

/**
 * 偏偏圈子列表
 */
public class PianpianGatherFragment extends BaseFragment {

    /**
     * Host Context, captured in onAttach.
     */
    Context context;
    Unbinder unbinder;
    RequestManager requestManager;
    /**
     * Adapter backing gatherList; every in-place change to that list below is followed by a notify
     * on it, apart from the online-flag update.
     */
    GatherMultiTypeAdapter adapter;
    BannerAdapter extraAdapter;
    RecyclerView recyclerView;
    View networkErrorView;
    View loadingView;

    @BindView(R.id.zb)
    TextView networktip;
    @BindView(R.id.za)
    ImageView ivWifi;
    @BindView(R.id.xm)
    TextView tvLoading;
    @BindView(R.id.xl)
    AnimImageView aivLoading;
    @BindView(R.id.zd)
    ImageView btnRtryRequest;
    private ImageView btnTop;
    private View rootView;
    @BindView(R.id.zc)
    TextView tvNetworktip2;

    PtrClassicFrameLayout ptrFrame;
    private TopTipPopup tipView;
    private final String tag = "NewGatherFragment";

    /**
     * List the adapter shows; the event handlers insert, update and remove entries here by user
     * id.
     */
    List<UserSearchInfo> gatherList = new ArrayList<>();
    /**
     * Scratch list that setItems clears and refills from each parsed response.
     */
    List<UserSearchInfo> parsedList = new ArrayList<>();

    String currentKeyword;
    boolean isActive;
    /**
     * Once true, loadData and GatherRefreshEvent both return early, so no second request starts
     * while this stays set.
     */
    boolean requested;
    /**
     * Set just before the first loadData call; loadData does nothing while it is false, because
     * the views it touches do not exist yet.
     */
    private boolean viewCreated;
    boolean pendingRefresh;
    private boolean pageStarted = false;//页面开启标志，用于友盟页面统计

    public PianpianGatherFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.log(tag, "-->onAttach");
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(tag, "-->onCreate");
        requestManager = Glide.with(this);
    }

    /**
     * Reloads from the first page with append false, passing both ids straight through to
     * loadList.
     */
    final void refreshList(String ug, String ui) {
        loadList(ug, ui, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log(tag, "-->onCreateView");
        rootView = inflater.inflate(R.layout.cm, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initViews must run before bindListeners, which attaches listeners to the views it looks
        // up.
        initViews();
        initPlaceholder();
        bindListeners();
        // Set before loadData because loadData returns at once while this flag is false.
        viewCreated = true;
        loadData();
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView; EventBus rejects registering the same
        // subscriber twice, so this lets a recreated view register again.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initViews() {
        ptrFrame = (PtrClassicFrameLayout) rootView.findViewById(R.id.fq);
        CustomPtrHeader header = new CustomPtrHeader(getContext());
        // The header is added both as the header view and as a UI handler, so it receives the pull
        // states it draws.
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.st);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        getActivity().getResources();
        DensityUtil.dp2px(getActivity(), 7.0F);
        // Item spacing comes from GatherItemDecoration, which is given this fragment and the
        // activity.
        recyclerView.addItemDecoration(new GatherItemDecoration(this, getActivity()));
        btnTop = (ImageView) rootView.findViewById(R.id.tg);
        networkErrorView = ButterKnife.findById(rootView, R.id.io);
        loadingView = rootView.findViewById(R.id.ft);

    }

    private void initPlaceholder(){
    }

    private void bindListeners() {
        btnTop.setOnClickListener(new PianpianAddGatherClickListener(this));

        recyclerView.addOnScrollListener(new GatherLoadMoreListener(this));

        networkErrorView.setOnClickListener(new GatherRetryClickListener(this));
        // Lets the next pull start right after a refresh completes; the last-update time is keyed
        // to this fragment.
        ptrFrame.setEnabledNextPtrAtOnce(true);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new GatherRefreshHandler(this));

    }

    /**
     * The first map step runs on an io thread and the subscriber runs on the main thread, so
     * GatherListSubscriber can touch views.
     */
    private void requestPage(int type, int pageIndex, int pageSize, String ug, String ui, boolean append) {
        GatherListSubscriber gatherListSubscriber = new GatherListSubscriber(this);
        addSubscription(HttpMethods.getInstance().queryGatherBatchD(type, pageIndex, pageSize, ug, ui)
                .observeOn(Schedulers.io())
                .map(new PianpianGatherResponseMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gatherListSubscriber));
    }

    /**
     * The type argument is userNo when logged in and 0 otherwise; the page is always 1 with size
     * 10. For example, a logged-in userNo of 42 gives requestPage(42, 1, 10, gid, lastId, append).
     */
    private void loadList(String gid, String lastId, boolean append) {
        if (DFWCApplication.isLogin) {
            requestPage(DFWCApplication.userNo, 1, 10, gid, lastId, append);
        } else {
            requestPage(0, 1, 10, gid, lastId, append);
        }
    }

    /**
     * Clearing first means a null or empty array leaves parsedList empty. Otherwise it gets one
     * parsed entry per array element, in array order.
     */
    void setItems(JSONArray dataArr) {
        parsedList.clear();
        if(dataArr != null && dataArr.size() > 0){
            JSONObject jo;
            for (int i = 0; i < dataArr.size(); i++) {
                jo = dataArr.getJSONObject(i);
                UserSearchInfo ui = JsonModelParser.parseTopicGroup(jo);
                parsedList.add(ui );
            }
        }
    }

    @Override
    protected void loadData() {
        // 视图已创建且用户可见时，只请求一次
        if (!viewCreated || !userVisible || isActive || requested) {
            return;
        }
         // When offline, requested stays false, so a later loadData call can still send the first
         // request.
         if(NetworkUtils.isNetworkAvailable()){
             networkErrorView.setVisibility(View.GONE);
             loadingView.setVisibility(View.VISIBLE);
             // The first load uses "0" for both ids.
             loadList("0", "0", true);
             requested = true;
         }else{
             networkErrorView.setVisibility(View.VISIBLE);
             loadingView.setVisibility(View.INVISIBLE);
             networktip.setText("网络不可用");
         }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // The flag keeps page start and page end strictly alternating, so repeated visibility
        // callbacks are not counted twice.
        if (!pageStarted) {
            pageStarted = true;
            MobclickAgent.onPageStart("偏偏圈子");
        }
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        if (pageStarted) {
            MobclickAgent.onPageEnd("偏偏圈子");
            pageStarted = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final GatherRefreshEvent refreshEvent) {
        // Ignored when offline or while a request is already marked as sent.
        if (refreshEvent == null || !NetworkUtils.isNetworkAvailable() || requested) {
            return;
        }
        // Applies only while active; requested and pendingRefresh are both set before the reload
        // starts.
        if(isActive && !requested){
            requested = true;
            pendingRefresh = true;
                refreshList("0", "0");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ItemListHolder itemList) {
        if (itemList == null || !isActive) {
            return;
        }
        // The header entry goes to index 0, the whole list is redrawn, and RefreshRunnable runs
        // 200 ms later on the RecyclerView's queue.
        gatherList.add(0, itemList.header);
        adapter.notifyDataSetChanged();
        recyclerView.postDelayed(new RefreshRunnable(this), 200);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelHolder modelHolder) {
        // Unlike the other handlers, this update applies whether or not the fragment is active.
        if (modelHolder == null || modelHolder.model == null) {
            return;
        }
        int len = gatherList.size();
        UserSearchInfo ui;
        // Linear scan by user id; only the first match gets the new tags, sort order and unread
        // count.
        for(int i = 0; i < len; i++){
            ui = gatherList.get(i);
            if(ui.getUserId() == modelHolder.model.getUserId()){
                ui.setTags(modelHolder.model.tags);
                ui.setSortOrder(modelHolder.model.sortOrder);
                ui.setUnreadCount(modelHolder.model.unreadCount);
                break;
            }
        }
        // The adapter may still be null, so the notify is guarded here.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }


    void showTip(String msg) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            View helpLabel = null;
            try {
                // The anchor is looked up three parent levels above the root view. If that lookup
                // throws, the stack trace is printed and showBelow receives null.
                ViewGroup layout = (ViewGroup) rootView.getParent().getParent().getParent();
                helpLabel = layout.findViewById(R.id.sp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tipView = new TopTipPopup(getContext());
            tipView.createPopup(msg);
            tipView.showBelow(helpLabel);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SizeFlagHolder sizeFlag) {
        if (sizeFlag == null || !isActive) {
            return;
        }
        int len = gatherList.size();
        UserSearchInfo ui;
        for (int i = 0; i < len; i++) {
            ui = gatherList.get(i);
            // Only the first entry with a matching user id gets its online flag updated.
            if (ui.getUserId() == sizeFlag.size.getUserId()) {
                ui.setOnline(sizeFlag.size.online);
                break;
            }
        }
    }

    /**
     * Does nothing when inactive. Otherwise it removes at most one entry, the first with this user
     * id, and notifies the adapter even when nothing matched.
     */
    private void removeItem(long userId) {
        if (!isActive) {
            return;
        }
        int len = gatherList.size();
        UserSearchInfo ui;
        for (int i = 0; i < len; i++) {
            ui = gatherList.get(i);
            if (ui.getUserId() == userId) {
                gatherList.remove(i);
                // Breaking right after the removal keeps the loop from reading past the shortened
                // list with the stale len.
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final DurationHolder duration) {
        if (duration == null) {
            return;
        }
        // The event's duration field is used as the user id to remove.
        removeItem(duration.duration);
    }

    void loadDetail(long gatherId, int gatherType, long currentId) {
        // The subscriber gets currentId; the result is mapped by GatherResultMapper on an io
        // thread and delivered on the main thread.
        GatherRequestSubscriber gatherRequestSubscriber = new GatherRequestSubscriber(this, currentId);
        HttpMethods.getInstance().shieldGather(gatherId, currentId)
                .observeOn(Schedulers.io())
                .map(new GatherResultMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gatherRequestSubscriber);
        addSubscription(gatherRequestSubscriber);
    }


}
