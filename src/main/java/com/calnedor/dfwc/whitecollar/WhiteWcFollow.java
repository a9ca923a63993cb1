/*
 * Shows a followed-content feed. Once the view exists, the page is visible and no load has
 * started, it checks login and network and requests a first page of 15 items. Each response is
 * mapped on an IO thread and handed to a subscriber on the main thread. Refresh, load-more, retry
 * and login clicks go to helper classes that call back into the package-private request methods.
 * EventBus events, delivered on the main thread, insert, remove or patch entries in dynamicList
 * and followUsers in place. onDestroyView unbinds, unregisters and resets the flags so the next
 * view can load again.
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
import android.widget.LinearLayout;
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
import com.calnedor.dfwc.adapter.FollowCommonAdapter;
import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.util.SessionManager;
import com.calnedor.dfwc.event.DurationHolder;
import com.calnedor.dfwc.event.IdHolder;
import com.calnedor.dfwc.event.ItemListHolder;
import com.calnedor.dfwc.event.LoginEvent;
import com.calnedor.dfwc.event.ModelHolder;
import com.calnedor.dfwc.event.OffsetHolder;
import com.calnedor.dfwc.event.SingleItemHolder;
import com.calnedor.dfwc.event.SizeFlagHolder;
import com.calnedor.dfwc.event.TimedItem;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.util.DensityUtil;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.views.AnimImageView;
import com.calnedor.dfwc.views.CustomPtrHeader;
import com.calnedor.dfwc.views.MyCustomLayoutManager;
import com.calnedor.dfwc.views.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WhiteWcFollow extends BaseFragment {
    private final String logTag = "WhiteWCDynamic";

    /**
     * Found by id in initViews rather than bound by annotation, so these are null until initViews
     * runs.
     */
    PtrClassicFrameLayout refreshLayout;
    View networkErrorView;
    View contentView;
    @BindView(R.id.zd)
    ImageView btnRtryRequest;
    @BindView(R.id.zb)
    TextView networktip;
    @BindView(R.id.zc)
    TextView tvNetworktip2;
    @BindView(R.id.xl)
    AnimImageView aivLoading;
    @BindView(R.id.xm)
    TextView tvLoading;
    RecyclerView recyclerView;
    @BindView(R.id.za)
    ImageView ivWifi;

    @BindView(R.id.a7g)
    LinearLayout lvNoFollowTip;       //无关注信息时文字
    @BindView(R.id.a7h)
    ImageView ivNoFollowIcon;
    @BindView(R.id.a7i)
    TextView tvNoFollowTip1;
    @BindView(R.id.a7j)
    TextView tvNoFollowTip2;

    @BindView(R.id.a7b)
    LinearLayout lvNoLoginTip;        //未登录界面
    @BindView(R.id.a7c)
    ImageView ivFollowLoginIcon;
    @BindView(R.id.a7d)
    TextView tvNoLoginTip1;
    @BindView(R.id.a7e)
    TextView tvNoLoginTip2;
    @BindView(R.id.a7f)
    ImageView ivLogin;                //立即登录
    @BindView(R.id.a7k)
    ImageView ivLook;                 //去看看

    boolean loginChecked;             //是否检测过登录(界面是否未登录)
    /**
     * Set only when a request is actually sent, not when the network is down, so loadData keeps
     * trying until one goes out. onDestroyView clears it.
     */
    boolean hasLoadedData;            //是否加载过关注数据

    /**
     * Set to null in onDestroyView. The ModelHolder and SizeFlagHolder handlers check it for null
     * before notifying.
     */
    FollowCommonAdapter adapter;
    LoadMoreWrapperAdapter listAdapter;

    Context context;
    private View rootView;
    Unbinder unbinder;
    /**
     * While this is false, every EventBus handler except LoginEvent and SizeFlagHolder returns
     * without change. SizeFlagHolder instead falls through to reloadFeed. onDestroyView clears the
     * flag.
     */
    boolean isActive;
    private boolean isViewCreated;
    boolean isLoadingMore;
    int page;

    RequestManager requestManager;
    private long minFeedId;
    private long maxFeedId;
    private SessionManager sessionManager;
    private TopTipPopup tipPopup;

    /**
     * Patched by the ModelHolder handler and prepended to by the SizeFlagHolder handler.
     */
    List<UserSearchInfo> followUsers = new ArrayList<>();
    /**
     * Cleared and refilled on each parseRecommendUsers call.
     */
    List<UserSearchInfo> recommendUsers = new ArrayList<>();
    /**
     * Entries behind the adapter. Handlers insert at index 0, or find entries by statusId to
     * remove or update them.
     */
    List<StatusBean> dynamicList = new ArrayList<>();
    /**
     * Holds only the rows of the most recent parseDynamics call, because that call clears it
     * first.
     */
    List<StatusBean> loadedDynamics = new ArrayList<>();

    private int pageNumber = 1;
    private boolean isPageStarted = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxFeedId = 0;
        minFeedId = 0;
        // Glide.with(this) ties image loads made through requestManager to this fragment's
        // lifecycle.
        requestManager = Glide.with(this);
        sessionManager = SessionManager.getInstance();
    }

    /**
     * Requests page type 1 with 15 items, using the logged-in userNo or 0 when logged out. maxId
     * and maxDateTimeScope pass straight through as the range arguments; a fresh load uses
     * "0","0".
     */
    private void loadDynamics(String maxId, String maxDateTimeScope, boolean refresh) {
        int userNo;
        if (DFWCApplication.isLogin) {
            userNo = DFWCApplication.userNo;
            requestDynamicPage(userNo, 1, 15, maxId, maxDateTimeScope, refresh);
        } else {
            userNo = 0;
            requestDynamicPage(userNo, 1, 15, maxId, maxDateTimeScope, refresh);
        }
    }

    /**
     * Package-private entry for the same first-page request, with refresh false.
     */
    void refreshDynamics(String maxId, String maxDateTimeScope) {
        loadDynamics(maxId, maxDateTimeScope, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        com.h.a.a_2.a(logTag, "-->onCreateView");
        rootView = inflater.inflate(R.layout.gj, container, false);
        // Binding must come before setListeners, which attaches click listeners to the bound
        // ivLogin and ivLook.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        initData();
        setListeners();
        // Set before loadData, whose guard requires it.
        isViewCreated = true;
        loadData();
        // onDestroyView unregisters, which keeps register and unregister paired for each created
        // view.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initViews() {
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.fq);
        CustomPtrHeader header = new CustomPtrHeader(getContext());
        refreshLayout.setHeaderView(header);
        // The header is both set as the visible header and added as a UI handler, so it receives
        // pull progress callbacks.
        refreshLayout.addPtrUIHandler(header);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.a7a);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new MyCustomLayoutManager(getActivity());
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        recyclerView.setLayoutManager(layoutManager);
        int dividerPadding = DensityUtil.dp2px(getActivity(), 7f);
        final DividerItemDecoration divider = new DividerItemDecoration(dividerPadding);
        recyclerView.addItemDecoration(new GridSpacingDecoration(this, getActivity()));
        networkErrorView = ButterKnife.findById(rootView, R.id.io);
        contentView = rootView.findViewById(R.id.ft);
    }

    private void initData() {}

    /**
     * Wires the login and look buttons, load-more on scroll, retry on the error view and
     * pull-to-refresh to helper classes that each receive this fragment.
     */
    private void setListeners() {
        ivLogin.setOnClickListener(new FollowRefreshClick(this));
        ivLook.setOnClickListener(new PostEventClick(this));

        recyclerView.addOnScrollListener(new FollowLoadMoreHandler(this));
        networkErrorView.setOnClickListener(new FollowRetryClick(this));

        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new FollowPullHandler(this));
    }

    /**
     * The HTTP observable is moved to an IO thread before the FollowResponseFunc map, so parsing
     * stays off the main thread. It is then moved back to the main thread so the subscriber can
     * update views. The subscriber receives number, which is 15 from loadDynamics.
     */
    private void requestDynamicPage(int userNo, int type, int number, String mstartRes, String mendRes, boolean refresh) {
        WhiteWcFollowLoadSubscriber subscriber = new WhiteWcFollowLoadSubscriber(this, number);
        addSubscription(HttpMethods.getInstance().queryCollectDynamic(userNo, type, number, mstartRes, mendRes)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new FollowResponseFunc(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Clears recommendUsers first, so a null or empty array leaves it empty. Otherwise each
     * element is parsed with JsonModelParser.parseTopicGroup and added in array order.
     */
    void parseRecommendUsers(JSONArray userArray) {
        recommendUsers.clear();
        if (userArray != null && userArray.size() > 0) {
            int itemCount = userArray.size();
            for (int i = 0; i < itemCount; i++) {
                JSONObject object = userArray.getJSONObject(i);
                UserSearchInfo userSearchInfo = JsonModelParser.parseTopicGroup(object);
                recommendUsers.add(userSearchInfo);
            }
        }
    }

    /**
     * Refills loadedDynamics from the response's "rows" array, parsing each row with
     * JsonModelParser.parseDynamic. A missing or empty "rows" leaves it empty. dynamicList is not
     * touched here.
     */
    void parseDynamics(JSONObject jsonResponse) {
        loadedDynamics.clear();
        JSONArray rows = jsonResponse.getJSONArray("rows");
        if (rows != null && rows.size() > 0) {
            for (int i = 0; i < rows.size(); i++) {
                JSONObject object = rows.getJSONObject(i);
                StatusBean feed = JsonModelParser.parseDynamic(object);
                loadedDynamics.add(feed);
            }
        }
    }

    /**
     * more true sends dynamicPraise and false sends dynamicCancelPraise, both with type and
     * longAddressNo. The result is mapped by WhiteWcFollowCodeMapper on an IO thread and delivered
     * to FollowSubscriber on the main thread.
     */
    void requestUsers(int type, int userNo, int longAddressNo, boolean more) {
        FollowSubscriber mSubscriber = new FollowSubscriber(this);
        addSubscription((more ? HttpMethods.getInstance().dynamicPraise(type, longAddressNo)
                : HttpMethods.getInstance().dynamicCancelPraise(type, longAddressNo))
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new WhiteWcFollowCodeMapper(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(mSubscriber));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs whatever isActive is. With network, marks login checked and data loaded, starts a fresh
     * first-page load and shows the content. Without network, only the error view changes and
     * hasLoadedData stays false, so a later loadData can still try.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        if (NetworkUtils.isNetworkAvailable()) {
            loginChecked = true;
            hasLoadedData = true;
            loadDynamics("0", "0", true);
            lvNoLoginTip.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.INVISIBLE);
            networkErrorView.setVisibility(View.VISIBLE);
            networktip.setText("网络不可用");
        }
    }

    /**
     * Prepends the whole batch at index 0, keeping the batch's own order ahead of the older
     * entries. It refreshes the adapter, runs FollowDelayRunnable on the list after 200 ms and
     * hides the no-follow tip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ItemListHolder event) {
        if (event != null && event.items != null && isActive) {
            dynamicList.addAll(0, event.items);
            adapter.notifyDataSetChanged();
            recyclerView.postDelayed(new FollowDelayRunnable(this), 200L);
            lvNoFollowTip.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the single item at the top, refreshes the adapter, runs FollowRetryRunnable after 200
     * ms and hides the no-follow tip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimedItem event) {
        if (event != null && event.item != null && isActive) {
            dynamicList.add(0, event.item);
            adapter.notifyDataSetChanged();
            recyclerView.postDelayed(new FollowRetryRunnable(this), 200L);
            lvNoFollowTip.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the first entry whose statusId equals event.offset, then shows the no-follow tip
     * only if the list is now empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OffsetHolder event) {
        if (event != null && dynamicList != null && isActive) {
            int count = dynamicList.size();
            for (int i = 0; i < count; i++) {
                StatusBean feed = dynamicList.get(i);
                if (feed.statusId == event.offset) {
                    dynamicList.remove(i);
                    adapter.notifyDataSetChanged();
                    if (dynamicList.size() == 0) {
                        lvNoFollowTip.setVisibility(View.VISIBLE);
                    } else {
                        lvNoFollowTip.setVisibility(View.GONE);
                    }
                    // The break is required: count was taken before the removal, so continuing the
                    // loop would read past the end of the shortened list.
                    break;
                }
            }
        }
    }

    /**
     * Same removal as the OffsetHolder handler, matching statusId against event.id; the break
     * guards the same stale count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdHolder event) {
        if (event != null && dynamicList != null && isActive) {
            int count = dynamicList.size();
            for (int i = 0; i < count; i++) {
                StatusBean feed = dynamicList.get(i);
                if (feed.statusId == event.id) {
                    dynamicList.remove(i);
                    adapter.notifyDataSetChanged();
                    if (dynamicList.size() == 0) {
                        lvNoFollowTip.setVisibility(View.VISIBLE);
                    } else {
                        lvNoFollowTip.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.orhanobut.logger.Logger.i("follow onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        com.orhanobut.logger.Logger.i("follow onDetach");
    }

    /**
     * Sends at most one request per view: the view must exist, the page must be visible to the
     * user, isActive must be false and no load may have started. Logged-in users with network get
     * a fresh first page, and hasLoadedData is set. Without network, the error view shows and the
     * flag stays clear, so a later call retries. Logged-out users see the login tip with the
     * content gone, and no request is made.
     */
    @Override
    protected void loadData() {
        if (isViewCreated && userVisible && !isActive && !hasLoadedData) {
            if (DFWCApplication.isLogin) {
                if (NetworkUtils.isNetworkAvailable()) {
                    loadDynamics("0", "0", true);
                    networkErrorView.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    hasLoadedData = true;
                } else {
                    networkErrorView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.INVISIBLE);
                    networktip.setText("网络不可用");
                }
            } else {
                lvNoLoginTip.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * isPageStarted pairs each onPageStart("关注") with exactly one onPageEnd in onUserInvisible, so
     * repeated visibility calls do not start the page twice.
     */
    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        if (!isPageStarted) {
            isPageStarted = true;
            MobclickAgent.onPageStart("关注");
        }
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        if (isPageStarted) {
            MobclickAgent.onPageEnd("关注");
            isPageStarted = false;
        }
    }

    /**
     * Copies tags, sortOrder and unreadCount from event.model onto the first followUsers entry
     * with the same userId. With no match nothing changes, but the adapter is still notified if
     * present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelHolder event) {
        if (event != null && event.model != null && isActive) {
            int count = followUsers.size();
            for (int i = 0; i < count; i++) {
                UserSearchInfo user = followUsers.get(i);
                if (user.getUserId() == event.model.getUserId()) {
                    user.setTags(event.model.tags);
                    user.setSortOrder(event.model.sortOrder);
                    user.setUnreadCount(event.model.unreadCount);
                    break;
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * When enabled and active, event.size goes to the top of followUsers, and setShowEmpty gets
     * true only when more than one entry exists. For example, adding to an empty list gives size 1
     * and so setShowEmpty(false). In every other case, including when the fragment is not active,
     * the feed is reloaded from "0","0".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SizeFlagHolder event) {
        if (event != null) {
            if (event.enabled && isActive) {
                followUsers.add(0, event.size);
                if (adapter != null) {
                    adapter.setShowEmpty(followUsers.size() > 1);
                    adapter.notifyDataSetChanged();

                }
            } else {
                reloadFeed("0", "0");
            }
        }
    }

    /**
     * Reloads the feed from the start, but only while active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DurationHolder event) {
        if (event != null && isActive) {
            reloadFeed("0", "0");
        }
    }

    /**
     * Updates the matching entry in place (replys, lastPraise, isPraise, loveCount) instead of
     * replacing it, so its position and other fields stay. Only the first entry with that statusId
     * is touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingleItemHolder event) {
        if (event != null && event.item != null && isActive) {
            int count = dynamicList.size();
            for (int i = 0; i < count; i++) {
                StatusBean singleBean = dynamicList.get(i);
                if (singleBean.statusId == event.item.statusId) {
                    singleBean.replys = event.item.replys;
                    singleBean.lastPraise = event.item.lastPraise;
                    singleBean.isPraise = event.item.isPraise;
                    singleBean.loveCount = event.item.loveCount;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Fetches page 1 with 15 rows through requestFeedPage, using the logged-in userNo or 0, with
     * maxId and maxDateTimeScope as given. The callers in this class pass "0","0".
     */
    void reloadFeed(String maxId, String maxDateTimeScope) {
        int userNo;
        if (DFWCApplication.isLogin) {
            userNo = DFWCApplication.userNo;
            requestFeedPage(userNo, 0, 1, 15, maxId, maxDateTimeScope);
        } else {
            userNo = 0;
            requestFeedPage(userNo, 0, 1, 15, maxId, maxDateTimeScope);
        }
    }

    /**
     * Sends queryCollectGather with userNo, pageNo, pageSize and the two range strings. Rows are
     * mapped by FollowRowsMapper on an IO thread and handed to FollowListSubscriber on the main
     * thread.
     */
    private void requestFeedPage(int userNo, int userId, int pageNo, int pageSize, String maxId, String maxDateTimeScope) {
        FollowListSubscriber mSubscriber = new FollowListSubscriber(this);
        addSubscription(HttpMethods.getInstance().queryCollectGather(userNo, pageNo, pageSize, maxId, maxDateTimeScope)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new FollowRowsMapper(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(mSubscriber));
    }

    /**
     * Does nothing once the host activity is gone or finishing. The anchor is looked up by id
     * three parents above rootView. Any exception in that walk is caught and leaves container
     * null, which is then passed to showBelow as is. Each call creates a new TopTipPopup and
     * stores it in tipPopup.
     */
    void showTip(String message) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            View container;
            try {
                container = ((ViewGroup) rootView.getParent().getParent().getParent()).findViewById(R.id.sp);
            } catch (Exception ex) {
                ex.printStackTrace();
                container = null;
            }
            tipPopup = new TopTipPopup(getContext());
            tipPopup.createPopup(message);
            tipPopup.showBelow(container);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        // Clearing these flags lets the next onCreateView pass the guard in loadData and load
        // again.
        isViewCreated = false;
        isActive = false;
        hasLoadedData = false;
        // The next load replaces the kept lists, and its subscriber builds an adapter for the new view.
        loginChecked = true;
        adapter = null;
        listAdapter = null;
    }

    /**
     * Sends shieldGather for userNo and depotId; FollowActionSubscriber receives depotId. Unlike
     * requestDynamicPage and the other chained requests, the subscriber is subscribed first and
     * then passed itself to addSubscription.
     */
    void requestUserFeed(long userNo, int userId, long depotId) {
        FollowActionSubscriber mSubscriber = new FollowActionSubscriber(this, depotId);
        HttpMethods.getInstance().shieldGather(userNo, depotId)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new WhiteWcFollowCodeMapper(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(mSubscriber);
        addSubscription(mSubscriber);
    }

    /**
     * Sends shieldDynamic with type and depotId, handled like requestUserFeed, with
     * FollowToggleSubscriber given depotId.
     */
    void requestFollowUser(long type, long depotId) {
        FollowToggleSubscriber mSubscriber = new FollowToggleSubscriber(this, depotId);
        HttpMethods.getInstance().shieldDynamic(type, depotId)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new WhiteWcFollowCodeMapper(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(mSubscriber);
        addSubscription(mSubscriber);
    }

    /**
     * Sends delDynamic for userId; the result code is mapped by WhiteWcFollowCodeMapper and
     * FollowDeleteDynamicSubscriber receives the same userId.
     */
    void requestFollowState(int userId, int type) {
        FollowDeleteDynamicSubscriber subscriber2 = new FollowDeleteDynamicSubscriber(this, userId);
        addSubscription(HttpMethods.getInstance().delDynamic(userId)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new WhiteWcFollowCodeMapper(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber2));
    }
}
