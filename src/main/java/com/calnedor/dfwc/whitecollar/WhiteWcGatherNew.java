/*
 * Shows the circle list screen, with a loading view, a network-error view with a retry button, and
 * a pull-to-refresh RecyclerView. onCreateView binds the views, themes them, wires the listeners
 * and calls loadData. loadData goes through requestGather to requestGatherPage, which builds an
 * RxJava chain: GatherResultHandler runs on an io thread and GatherSubscriber receives the result
 * on the main thread. The requesting, active and viewCreated flags decide when a new request may
 * start. EventBus handlers change entries in gatherList and newPostList in place, matching them by
 * user id.
 */
package com.calnedor.dfwc.whitecollar;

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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.GatherAdapter;
import com.calnedor.dfwc.adapter.NewHotGatherAdapter;
import com.calnedor.dfwc.api.ApiClient;
import com.calnedor.dfwc.data.DataRepository;
import com.calnedor.dfwc.event.ClearStateEvent;
import com.calnedor.dfwc.event.ItemListHolder;
import com.calnedor.dfwc.event.ModelHolder;
import com.calnedor.dfwc.event.RefreshRequestEvent;
import com.calnedor.dfwc.event.SizeFlagHolder;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.popup.TipPopup;
import com.calnedor.dfwc.util.DensityUtil;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.views.AnimImageView;
import com.calnedor.dfwc.views.CustomPtrHeader;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 白领 -- 圈子
 */
public class WhiteWcGatherNew extends BaseFragment {
    /**
     * Passed as the tag to each lifecycle log call in this class.
     */
    private final String logTag = "WhiteWCGather";

    Context context;
    View loadingView, errorView;    //加载状态和请求失败状态
    /**
     * loadData and the refresh handler set this right after starting a request, and both return
     * early while it is true.
     */
    boolean requesting,             //是否正在请求数据
            refreshRequested;       //是否已请求刷新

    private butterknife.Unbinder unbinder;
    @BindView(R.id.w6)
    AnimImageView aivLoading;
    @BindView(R.id.w7)
    TextView tvLoading;
    @BindView(R.id.jq)
    ImageView btnRtryRequest;
    @BindView(R.id.yp)
    ImageView ivWifi;
    @BindView(R.id.yq)
    TextView networktip;
    @BindView(R.id.yr)
    TextView tvNetworktip2;
    private ImageView emptyImage;
    private View rootView;
    private TipPopup tipPopup;

    /**
     * When true, loadData returns without requesting, and the event handlers act only while it is
     * true.
     */
    boolean active;
    /**
     * loadData returns at once while this is false, so a call made before the view exists does
     * nothing.
     */
    private boolean viewCreated;//view是否已经创建

    RequestManager requestManager;            //Glide的请求管理器

    PtrClassicFrameLayout refreshLayout; //列表刷新框架
    RecyclerView recyclerView;
    NewHotGatherAdapter adapter;    //主列表适配器
    GatherAdapter gatherAdapter;
    /**
     * Cleared and rebuilt by fillGatherList, so it holds only the latest parsed batch.
     */
    List<UserSearchInfo> gatherList = new ArrayList<>();
    /**
     * Grows at the front as ItemListHolder events arrive; it is never cleared here.
     */
    List<UserSearchInfo> newPostList = new ArrayList<>();
    List<UserSearchInfo> hotGatherList = new ArrayList<>();
    /**
     * Pairs each MobclickAgent.onPageStart with exactly one onPageEnd when visibility flips.
     */
    private boolean pageStatsStarted = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        com.g.a.a_2.a(logTag, "-->onAttach");
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.g.a.a_2.a(logTag, "-->onCreate");
        // Glide.with(this) ties image loads to this fragment's lifecycle.
        requestManager = Glide.with(this);
    }

    /**
     * Always asks for page 1 of 10 items. With hasCircle set, for example circleId 42, the call is
     * (42, 1, 1, 10, ...); without it, the call is (0, 0, 1, 10, ...).
     */
    private void requestGather(String lastPostID, String lastHotPostId, boolean loadmore) {
        if (DFWCApplication.hasCircle) {
            requestGatherPage(DFWCApplication.circleId, 1, 1, 10, lastPostID, lastHotPostId, loadmore);
        } else {
            requestGatherPage(0, 0, 1, 10, lastPostID, lastHotPostId, loadmore);
        }
    }

    /**
     * 请求圈子第一页数据
     */
    final void requestGatherFirst(String lastPostID, String lastHotPostId) {
        // Passing loadmore false skips the DataRepository cache and goes straight to the network.
        requestGather(lastPostID, lastHotPostId, false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        com.g.a.a_2.a(logTag, "-->onCreateView");
        rootView = inflater.inflate(R.layout.gf, container, false);
        // Binding must come before initViews and applyThemeColors, because applyThemeColors uses
        // the @BindView fields.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        applyThemeColors();
        bindListeners();
        // Set just before loadData, because loadData's first guard rejects calls until the view
        // exists.
        viewCreated = true;
        loadData();
        // Registration follows the first load, so the event handlers below start receiving only
        // after the views and adapter fields are set.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the register call in onCreateView, so no event reaches views that are about to
        // be released by unbind.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initViews() {
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.q6);
        CustomPtrHeader ptrHeader = new CustomPtrHeader(getContext());
        refreshLayout.setHeaderView(ptrHeader);
        // The header is both set and added as a UI handler so that it receives pull progress and
        // can draw it.
        refreshLayout.addPtrUIHandler(ptrHeader);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.jo);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        getActivity().getResources();
        DensityUtil.dpToPx(getActivity(), 7.0F);
        // The decoration receives this fragment as well as the activity.
        recyclerView.addItemDecoration(new GatherItemDecoration(this, getActivity()));
        emptyImage = (ImageView) rootView.findViewById(R.id.q7);
        errorView = ButterKnife.findById(rootView, R.id.gh);
        loadingView = rootView.findViewById(R.id.gg);
    }

    private void applyThemeColors() {
        // In corp mode, swaps the icons and turns every text gray; 0xff666666 is an opaque ARGB
        // gray.
        if (DFWCApplication.isCorp) {
            emptyImage.setImageResource(R.drawable.a0c);
            ivWifi.setImageResource(R.drawable.agn);
            networktip.setTextColor(0xff666666);
            tvNetworktip2.setTextColor(0xff666666);
            btnRtryRequest.setImageResource(R.drawable.a05);
            tvLoading.setTextColor(0xff666666);
        }
    }

    private void bindListeners() {
        emptyImage.setOnClickListener(new EmptyImageClickListener(this));
        recyclerView.addOnScrollListener(new GatherScrollListener(this));

        btnRtryRequest.setOnClickListener(new RetryClickListener(this));
        // Lets a new pull start right after the previous one finishes, and keys the last-update
        // time to this fragment.
        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new GatherPtrHandler(this));
    }

    /**
     * 请求圈子数据
     *
     * @param circleId    圈子ID
     * @param circleType  圈子类型
     * @param pageIndex   分页索引
     * @param pageSize    每页大小
     * @param lastPostID  上一请求的最后一项的ID
     * @param lastHotPost 上一请求的热门最后一项
     * @param loadmore    为true时先合并DataRepository中的数据
     */
    private void requestGatherPage(int circleId, int circleType, int pageIndex,
                                   int pageSize, String lastPostID, String lastHotPost, boolean loadmore) {
        GatherSubscriber observer = new GatherSubscriber(this);
        boolean isCorp = DFWCApplication.isCorp;
        DataRepository repository = DataRepository.getInstance();
        Observable networkData;
        // Under RxJava 1 semantics, concat subscribes to the network call only after the
        // repository source completes. first() below then takes the first item from either source,
        // so cached data, when present, means the network call is never made. If neither source
        // emits an item, first() signals a NoSuchElementException to the observer.
        if (loadmore) {
            networkData = Observable.concat(isCorp ? repository.loadCorpGathers() : repository.loadGathers(),
                    ApiClient.getGatherList(circleId, isCorp ? 1 : 0, pageIndex, pageSize, lastPostID, lastHotPost));
        } else {
            networkData = ApiClient.getGatherList(circleId, isCorp ? 1 : 0, pageIndex, pageSize, lastPostID, lastHotPost);
        }
        // Parsing in GatherResultHandler stays on the io thread, and only the subscriber runs on
        // the main thread, where views may be touched.
        addSubscription(networkData
                .first()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .doOnNext(new GatherResultHandler(this, loadmore, isCorp))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer));
    }

    /**
     * 填充圈子数据为一个简单对象的列表
     *
     * @param gatherData 请求到的圈子数据
     */
    void fillGatherList(JSONArray gatherData) {
        // The list is cleared before the empty check, so null or empty input leaves an empty list
        // instead of stale items.
        gatherList.clear();
        if (gatherData == null || gatherData.size() <= 0) {
            return;
        }
        int size = gatherData.size();
        JSONObject itemObject;
        for (int i = 0; i < size; i++) {
            itemObject = gatherData.getJSONObject(i);
            // Each JSON object becomes one UserSearchInfo, in server order.
            gatherList.add(JsonModelParser.parseTopicGroup(itemObject));
        }
    }

    /**
     * 填充热门圈子数据为一个简单对象的列表
     *
     * @param gatherData 请求到的热门圈子数据
     */
    final void fillHotGatherList(JSONArray gatherData) {
        // The clear comes first for the same reason as in fillGatherList, so null input empties
        // the hot list.
        hotGatherList.clear();
        if (gatherData == null || gatherData.size() <= 0) {
            return;
        }
        int size = gatherData.size();
        for (int i = 0; i < size; i++) {
            hotGatherList.add(JsonModelParser.parseTopicGroup(gatherData.getJSONObject(i)));
        }
    }

    @Override
    protected void loadData() {
        // The guards run in order: no view yet, not visible to the user, already active, or a
        // request already in flight each cancel the load.
        if (!viewCreated) return;
        if (!userVisible) return;
        if (active) return; //避免重复请求
        if (requesting) return; //避免重复请求
        if (NetworkUtils.isAvailable()) {
            errorView.setVisibility(View.GONE);
        } else {
            // Offline: shows the error view with its message and hides the loading spinner, and no
            // request is sent.
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.INVISIBLE);
            networktip.setText("网络不可用");
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        // Starts from post ids "0" with loadmore true, so cached repository data is tried before
        // the network.
        requestGather("0", "0", true);
        requesting = true;
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Only the first visible callback starts page tracking; repeated ones are ignored until
        // onUserInvisible resets the flag.
        if (!pageStatsStarted) {
            pageStatsStarted = true;
            MobclickAgent.onPageStart("圈子");
        }
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        if (pageStatsStarted) {
            MobclickAgent.onPageEnd("圈子");
            pageStatsStarted = false;
        }
    }

    public void onEventMainThread(RefreshRequestEvent event) {
        if (event == null)
            return;
        if (!NetworkUtils.isAvailable()) {
            return;
        }
        // A refresh is dropped while another request runs, and it is also dropped unless the
        // fragment is active.
        if (requesting) return;
        if (active) {
            requesting = true;
            // refreshRequested is set here and is only read by code outside this class.
            refreshRequested = true;
            requestGatherFirst("0", "0");
        }
    }

    /**
     * 处理新帖插入事件
     *
     * @param event 新帖事件
     */
    public void onEventMainThread(ItemListHolder event) {
        if (event == null)
            return;
        if (active) {
            // The new post goes in at index 0 so it shows first. The whole adapter is then
            // redrawn, and NewPostRunnable runs 200 ms later.
            newPostList.add(0, event.header);
            adapter.notifyDataSetChanged();
            recyclerView.postDelayed(new NewPostRunnable(this), 200);
        }
    }

    public void onEventMainThread(ModelHolder event) {
        if (event == null || event.model == null)
            return;
        // Only the first entry with a matching user id gets the new tags, sort order and unread
        // count; the same is done for newPostList, and then the adapter is notified once.
        int size = gatherList.size();
        UserSearchInfo item;
        for (int i = 0; i < size; i++) {
            item = gatherList.get(i);
            if (item.getUserId() == event.model.getUserId()) {
                item.setTags(event.model.tags);
                item.setSortOrder(event.model.sortOrder);
                item.setUnreadCount(event.model.unreadCount);
                break;
            }
        }

        size = newPostList.size();
        for (int j = 0; j < size; j++) {
            item = newPostList.get(j);
            if (item.getUserId() == event.model.getUserId()) {
                item.setTags(event.model.tags);
                item.setSortOrder(event.model.sortOrder);
                item.setUnreadCount(event.model.unreadCount);
                break;
            }
        }

        adapter.notifyDataSetChanged();
    }

    void showTip(String tipMsg) {
        View anchor = null;
        try {
            // 找到可以作为popupWindow anchorView的View
            anchor = ((ViewGroup) rootView.getParent().getParent().getParent()).findViewById(R.id.pp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tipPopup = new TipPopup(getContext());
        tipPopup.setTip(tipMsg);
        tipPopup.show(anchor);
    }

    public void onEventMainThread(SizeFlagHolder event) {
        // Copies the online flag to the first matching entry in gatherList and then in
        // newPostList; no adapter call follows.
        if (event == null || !active) return;
        int size = gatherList.size();
        UserSearchInfo item;
        for (int i = 0; i < size; i++) {
            item = gatherList.get(i);
            if (item.getUserId() == event.size.getUserId()) {
                item.setOnline(event.size.online);
                break;
            }
        }

        size = newPostList.size();
        for (int j = 0; j < size; j++) {
            item = newPostList.get(j);
            if (item.getUserId() == event.size.getUserId()) {
                item.setOnline(event.size.online);
                return;
            }
        }
    }

    public void onEventMainThread(ClearStateEvent event) {
        // Clears the online (collected) flag of every item in both lists while active. No adapter call
        // follows.
        if (!active) return;
        int size = gatherList.size();
        for (int i = 0; i < size; i++) {
            gatherList.get(i).setOnline(false);
        }

        size = newPostList.size();
        for (int j = 0; j < size; j++) {
            newPostList.get(j).setOnline(false);
        }
    }
}
