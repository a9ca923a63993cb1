/*
 * Runs the detail screen for one group: a header built from a UserSearchInfo passed in the intent
 * (or fetched by push id), a pull-to-refresh list of StatusBean items, and a pinned copy of the
 * list's second row under the title bar. onCreate reads the extras, binds views, builds the
 * adapter only when a gather exists, then either calls refreshData or shows an offline state. Each
 * request chains an HttpMethods Observable through a mapper on the io scheduler to a subscriber on
 * the main thread and registers it with addSubscription. EventBus handlers, registered at the end
 * of onCreate and removed in onDestroy, add, patch or remove items in tabOneItems and tabTwoItems.
 * Leaving posts up to three first-tab items as a ModelHolder before finishing.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.CategoryDetailAdapter;
import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.config.AppConfig;
import com.calnedor.dfwc.dialog.AddDynamicTipDialogFragment;
import com.calnedor.dfwc.event.CountHolder;
import com.calnedor.dfwc.event.DismissTipEvent;
import com.calnedor.dfwc.event.IdHolder;
import com.calnedor.dfwc.event.ModelHolder;
import com.calnedor.dfwc.event.OffsetHolder;
import com.calnedor.dfwc.event.SingleItemHolder;
import com.calnedor.dfwc.event.TimedItem;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserPhotoGroup;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.util.CountFormatter;
import com.calnedor.dfwc.util.DensityUtil;
import com.calnedor.dfwc.util.ExpressionUtil;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.views.AnimImageView;
import com.calnedor.dfwc.views.CustomPtrHeader;
import com.calnedor.dfwc.views.DividerItemDecoration;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryDetail extends BaseActivity {
    /**
     * The gp view and the back key share one exit path, so both post the summary event before
     * finishing; nd needs a logged-in user, otherwise goToLogin runs instead.
     */
    @OnClick({R.id.gp, R.id.nd})
    public void clickListeners(View view) {
        switch (view.getId()) {
            case R.id.gp:
                sendResultAndFinish();
                break;
            case R.id.nd:
                if (DFWCApplication.isLogin) {
                    Intent intent = new Intent(context, AddDynamicActivity.class);
                    // The title and groupId are written into the bundle received with this
                    // activity's intent, so that whole bundle, gatherbean included, is forwarded
                    // to AddDynamicActivity.
                    extras.putString("title", gather.getNickName());
                    extras.putLong("groupId", gather.getUserId());
                    intent.putExtras(extras);
                    intent.setClass(context, AddDynamicActivity.class);
                    startActivity(intent);
                } else {
                    goToLogin();
                }
                break;
            default:
                break;
        }
    }

    private CategoryDetail activity;
    @BindView(R.id.n_)
    ImageView ivNiceTitle;
    @BindView(R.id.gp)
    ImageView ivBack;
    @BindView(R.id.nd)
    ImageView ivAdd;
    @BindView(R.id.g0)
    ImageView ivMoreAction;
    @BindView(R.id.xl)
    AnimImageView aivLoading;
    @BindView(R.id.lu)
    AnimImageView ivRefreshLoading;
    @BindView(R.id.xm)
    TextView tvLoading;
    @BindView(R.id.zb)
    TextView networktip;
    @BindView(R.id.zd)
    ImageView btnRtryRequest;

    /**
     * Kept from onCreate so the add button can reuse it as the extras of the next intent.
     */
    private Bundle extras;
    @BindView(R.id.zc)
    TextView tvNetworktip2;
    @BindView(R.id.za)
    ImageView ivWifi;

    // 視窗基本信息
    @BindView(R.id.ht)
    RelativeLayout lvRoot;
    @BindView(R.id.dv)
    RelativeLayout lvTitle;
    @BindView(R.id.na)
    View lvTitleDivider;
    // 標題
    TextView tvGatherTitle;
    // 下拉刷新
    PtrClassicFrameLayout ptrLayout;
    RecyclerView recyclerView;
    LoadMoreWrapperAdapter headerWrapper;
    CategoryDetailAdapter adapter;
    // 表頭部分视图
    private View headerView;
    private RequestManager glideRequests;
    private AddDynamicTipDialogFragment addTipDialog;
    private boolean wasPaused = false;
    View lvNoNetwork, lvPlaceholder, lvHeaderBg;
    private ExpandableTextView tvDesc;
    AppConfig appConfig;
    /**
     * Static handle set at the end of onCreate and cleared in onDestroy, so it points at the most
     * recently created screen.
     */
    private static CategoryDetail instance;
    UserSearchInfo gather;
    private TextView tvJoinNum, tvDynamicNum, tvBrowseNum, tvCollectNum, tvGroupName, tvGatherDesc;
    private ImageView ivCover;
    private View divider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.out.println("CategoryDetailonCreate");
        super.onCreate(savedInstanceState);
        // Extras are read before setContentView because initViews needs to know whether gather
        // exists to choose between the list and the placeholder.
        extras = getIntent().getExtras();
        if (extras != null) {
            gather = extras.getParcelable("gatherbean");
            // A missing gatherbean means the screen was opened from a push, and the group comes
            // only from pushGroupId, which stays -1 if that key is also absent.
            if (gather == null) {
                //如果群組为空，从推送进入
                pushGroupId = extras.getLong("pushGroupId", -1);
            }
        }
        setContentView(R.layout.b7);
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);
        context = this;
        glideRequests = Glide.with(this);
        activity = this;
        // initViews must run before bindListeners, which attaches listeners to ptrLayout and
        // recyclerView found there.
        initViews();
        bindListeners();
        if (NetworkUtils.isNetworkAvailable()) {
            if (gather != null) {
                // adapter is only built when gather is non-null, so tab selection is skipped for
                // push entries.
                adapter.selectTab(1);
            }
            networkAvailable = true;
            refreshData();
        } else {
            if (gather != null) {
                adapter.selectTab(2);
            } else {
                // With no network and no gather there is nothing to show, so the no-network layout
                // replaces the placeholder; tapping it is handled by RetryClickListener.
                lvNoNetwork.setVisibility(View.VISIBLE);
                lvPlaceholder.setVisibility(View.INVISIBLE);
                networktip.setText("网络不可用");
            }
        }
        appConfig = AppConfig.getInstance();
        EventBus.getDefault().register(this);
        instance = this;
    }

    /** The open gather screen, else null. */
    public static CategoryDetail getInstance() {
        return instance;
    }

    @Override
    protected void onContentViewSet() {
        //doNothing here
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Expects either a gather or a pushGroupId other than -1. Opened from a push, only the push id
     * is requested. Otherwise tabType picks the list request, and queryGatherDetail is always sent for
     * gather.userId.
     */
    public void refreshData() {
        if (gather == null && (pushGroupId != -1)) {
            requestDeleteDynamic(DFWCApplication.userNo, 0, pushGroupId);
        } else {
            // tabType 1 reloads the first page of the time-ordered list; tabType 2 requests the
            // hot page; any other value sends only the detail request below.
            if (tabType == 1) {
                loadDynamicList("0", "0");
            } else if (tabType == 2) {
                requestGatherInfo(gather.userId, DFWCApplication.userNo + "");
            }
            requestDeleteDynamic(DFWCApplication.userNo, 0, gather.userId);
        }
    }

    /**
     * Page 1 with size 15 is requested on every call, so the list restarts from the top; guests
     * send "0" in place of their user number.
     */
    void loadDynamicList(String hasimg, String hashot) {

        if (DFWCApplication.isLogin) {
            requestDynamicList(gather.userId, String.valueOf(DFWCApplication.userNo), 1, 15, hasimg, hashot);
        } else {
            requestDynamicList(gather.userId, "0", 1, 15, hasimg, hashot);
        }
    }

    private void bindListeners() {
        lvNoNetwork.setOnClickListener(new RetryClickListener(this));
        recyclerView.addOnScrollListener(new FabScrollListener(this));
        ptrLayout.setEnabledNextPtrAtOnce(true);
        // 最后更新时间键,应该有意义的唯一的
        ptrLayout.setLastUpdateTimeRelateObject(this);
        ptrLayout.setPtrHandler(new PullRefreshHandler(this));
        ivMoreAction.setOnClickListener(new ReportMenuClickListener(this));
    }

    /**
     * Only a first attached child whose item view type is Integer.MIN_VALUE counts; otherwise,
     * including an empty list, the result is 0. For example top -40, height 200 and oldScrollDy 2
     * give 40 + 400 = 440.
     */
    public int getFirstChildOffset(int oldScrollDy) {
        View view = recyclerView.getChildAt(0);
        if (view != null && recyclerView.getLayoutManager().getItemViewType(view) == Integer.MIN_VALUE) {
            return -view.getTop() + view.getHeight() * oldScrollDy;
        }
        return 0;
    }

    long pushGroupId = -1;

    /**
     * With no gather only the background is set; the counts shown come from sortOrder and level,
     * which parseGatherInfo fills from joinNum and browsesNum.
     */
    final void bindHeader() {
        lvHeaderBg.setBackgroundColor(0xFFFDFDFD);
        if (gather != null) {
            // The same drawable serves as placeholder, error and fallback image, so a null
            // avatarUrl still shows it.
            glideRequests.load(gather.avatarUrl).placeholder(R.drawable.atw)
                    .error(R.drawable.atw).fallback(R.drawable.atw).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop()
                    .listener(new ImageLoadListener(this))
                    .into(ivCover);
            tvGroupName.setText(ExpressionUtil.buildExpression(this, gather.getNickName()));
            tvJoinNum.setText(CountFormatter.formatCount(gather.sortOrder) + "");
            tvBrowseNum.setText(CountFormatter.formatCount(gather.level) + "");
            tvGatherTitle.setText(gather.nickName);
            // The comparison reads tvGatherDesc's current text while the new text is written into
            // tvDesc, so an empty signature hides tvDesc and a non-empty one rebuilds it through
            // ExpressionUtil.
            if (!tvGatherDesc.getText().toString().equals(gather.signature)) {
                if (TextUtils.isEmpty(gather.signature)) {
                    tvDesc.setVisibility(View.GONE);
                } else {
                    tvGatherDesc.setMaxLines(10);
                    tvDesc.setText(ExpressionUtil.buildExpression(this, gather.signature));
                }
            }
        }
    }

    /**
     * Header child views must be looked up before bindHeader runs, and the layout manager must be
     * set before initAdapter attaches the wrapper.
     */
    private void initViews() {
        // 初始化表頭部分视图
        headerView = LayoutInflater.from(this).inflate(R.layout.b8, null);
        // 標題
        tvGatherTitle = (TextView) findViewById(R.id.n9);
        lvHeaderBg = ButterKnife.findById(headerView, R.id.ne);
        tvDesc = (ExpandableTextView) ButterKnife.findById(headerView, R.id.nl);
        tvGroupName = (TextView) ButterKnife.findById(headerView, R.id.ng);
        tvGatherDesc = (TextView) ButterKnife.findById(headerView, R.id.i);
        ivCover = (ImageView) ButterKnife.findById(headerView,R.id.nf);
        tvJoinNum = (TextView) ButterKnife.findById(headerView,R.id.nj);
        tvDynamicNum = (TextView) ButterKnife.findById(headerView,R.id.nk);
        tvBrowseNum = (TextView) ButterKnife.findById(headerView,R.id.nh);
        tvCollectNum = (TextView) ButterKnife.findById(headerView,R.id.ni);
        divider = ButterKnife.findById(headerView,R.id.nm);
        ptrLayout = (PtrClassicFrameLayout) ButterKnife.findById(this, R.id.nb);
        lvPlaceholder = ButterKnife.findById(this, R.id.ft);
        lvNoNetwork = ButterKnife.findById(this,R.id.io);
        CustomPtrHeader header = new CustomPtrHeader(this);
        ptrLayout.setHeaderView(header);
        ptrLayout.addPtrUIHandler(header);
        bindHeader();
        // 内容表
        recyclerView = (RecyclerView) ButterKnife.findById(this, R.id.nc);
        recyclerView.setHasFixedSize(true);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        layoutManager = new CustomLinearyLayoutManager(this);
        layoutReady = true;
        recyclerView.setLayoutManager(layoutManager);
        // For a push entry the list and add button are hidden and adapter and headerWrapper stay
        // null until initAdapter runs.
        if (gather == null) {
            ptrLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            ivAdd.setVisibility(View.GONE);
            lvPlaceholder.setVisibility(View.VISIBLE);
        } else {
            initAdapter();
        }
        getResources();
        int dividerHeight = DensityUtil.dpToPx(this, 7.0F);
        new DividerItemDecoration(dividerHeight);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this, this));
        // 標題
        if (gather != null) {
            // Ranks 1 to 3 replace the nickname that bindHeader put in the title with a fixed
            // label; any other rank keeps the nickname.
            if (((gather.rank) == 1))
                tvGatherTitle.setText("颜值派");
            else if ((gather.rank) == 2)
                tvGatherTitle.setText("才华派");
            else if ((gather.rank) == 3)
                tvGatherTitle.setText("PK榜");
        }
    }

    /**
     * Requires a non-null gather; gather.height, filled from gathertype, sets the adapter's hot
     * state. The header is installed as the wrapper's empty view with empty mode enabled so it
     * stays visible when tabOneItems is empty, and listeners are attached after the wrapper is set
     * on the list.
     */
    final void initAdapter() {
        adapter = new CategoryDetailAdapter(this, Glide.with(this), tabOneItems);
        adapter.setShowDivider(false);
        adapter.setHotState(gather.height);
        adapter.setNewState(1);
        headerWrapper = new LoadMoreWrapperAdapter();
        headerWrapper.setEmptyView(headerView);
        headerWrapper.setEmptyEnabled(true);
        headerWrapper.setWrappedAdapter(adapter);
        recyclerView.setAdapter(headerWrapper);
        adapter.prepareHolder(new DynamicItemClickListener(this));
        adapter.setClickListener(new ImageListClickListener(this));
        adapter.setTabListener(new DetailPageChangeListener(this));
        adapter.setStatusListener(new StatusRetryListener(this));
        adapter.setAdListener(new DataLoadCallback(this));
        headerWrapper.setRetryListener(new LoadMoreListener(this));
        adapter.setSelectListener(new DynamicActionListener(this));
    }

    /**
     * Overwritten from the canpublish flag each time parseGatherInfo runs.
     */
    boolean canPublish = true;
    /**
     * firstTabLoaded and secondTabLoaded gate the EventBus handlers, which touch a list only after
     * its first load.
     */
    boolean firstTabLoaded, secondTabLoaded, isDataFetched, networkAvailable, isRequesting;
    CustomLinearyLayoutManager layoutManager;
    Context context;

    /**
     * Takes the first min(3, size) items: 5 items give 3 groups, 2 items give 2. Each item maps
     * bgColor to description, content to title and picInfos to photos; nothing is posted when
     * tabOneItems is empty, but finish runs either way.
     */
    private void sendResultAndFinish() {
        ModelHolder modelHolder = new ModelHolder();
        int total = tabOneItems.size();
        if (total > 0) {
            List<UserPhotoGroup> tags = new ArrayList<>();
            modelHolder.model = new UserSearchInfo();
            for (int count = 0; count < 3 && count < total; count++) {
                StatusBean item = tabOneItems.get(count);
                UserPhotoGroup entity = new UserPhotoGroup();
                entity.setDescription(item.bgColor);
                entity.setTitle(item.content);
                entity.setPhotos(item.picInfos);
                tags.add(entity);
            }
            modelHolder.model.setTags(tags);
            modelHolder.model.setUserId(gather.userId);
            modelHolder.model.setUnreadCount(gather.unreadCount);
            modelHolder.model.setSortOrder(gather.sortOrder);
            EventBus.getDefault().post(modelHolder);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        sendResultAndFinish();
    }

    /**
     * tabOneItems is the list handed to the adapter in initAdapter; parsedItems is scratch space
     * refilled by parseDynamicRows.
     */
    List<StatusBean> tabOneItems = new ArrayList<>();
    List<StatusBean> tabTwoItems = new ArrayList<>();
    List<StatusBean> parsedItems = new ArrayList<>();
    private int page = 1;
    int tabType = 1;
    int pendingPos = -1;
    int pendingOffset = -1;
    private int scrollOffset = 0;
    private int scrollDy = 0;

    boolean hasPendingRefresh;

    boolean isEmptyState = false;
    private boolean layoutReady = true;

    /**
     * Runs afterLayout after super.onLayoutChildren and after super.scrollVerticallyBy returns, so the sticky copy is kept in
     * step with the list.
     */
    public class CustomLinearyLayoutManager extends LinearLayoutManager {

        public CustomLinearyLayoutManager(Context context) {
            super(context, VERTICAL, false);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            super.onLayoutChildren(recycler, state);
            afterLayout();
        }

        @Override
        public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            // The distance actually scrolled is returned unchanged; afterLayout only updates the
            // pinned copy.
            int scrolled = super.scrollVerticallyBy(dy, recycler, state);
            afterLayout();
            return scrolled;
        }


        // 列表第二项滚出顶部时, 在标题栏下方显示的悬停副本
        private RecyclerView.ViewHolder stickyHolder;

        /**
         * A holder that exists but is INVISIBLE reports false here and height 0 below.
         */
        public boolean isStickyVisible() {
            return stickyHolder != null && stickyHolder.itemView.getVisibility() == View.VISIBLE;
        }

        public int getStickyHeight() {
            if (stickyHolder != null && stickyHolder.itemView.getVisibility() == View.VISIBLE) {
                return stickyHolder.itemView.getHeight();
            } else {
                return 0;
            }
        }

        /**
         * False for an empty list; true only when the last adapter position is completely on
         * screen.
         */
        public boolean isLastItemVisible() {
            return getItemCount() > 0 && findLastCompletelyVisibleItemPosition() == getItemCount() - 1;
        }

        /**
         * Returns 0 when the last item has no attached view.
         */
        public int getLastItemBottom() {
            View last = findViewByPosition(getItemCount() - 1);
            return last == null ? 0 : last.getBottom();
        }

        public void afterLayout() {
            View secondItem = findViewByPosition(1);
            // The copy shows only when the first visible position is at least 1 and row 1 is
            // detached or its top is at or above the list's top. First visible 1 with row 1 at top
            // -5 shows it; first visible 0 hides it whatever row 1's top is.
            if (1 <= findFirstVisibleItemPosition() && (secondItem == null || secondItem.getTop() <= 0)) {
                if (stickyHolder == null) {
                    // Created once, with row 1's view type, and added to lvRoot below the title
                    // bar; it starts INVISIBLE so the bind step below runs on first use.
                    stickyHolder = headerWrapper.onCreateViewHolder(recyclerView, headerWrapper.getItemViewType(1));
                    stickyHolder.itemView.setVisibility(View.INVISIBLE);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.BELOW, R.id.dv);
                    lvRoot.addView(stickyHolder.itemView, lp);
                }
                // Binding happens only on the hidden-to-visible transition, so scrolling does not
                // rebind every frame and changes to row 1 while it is pinned show after the next
                // hide and show.
                if (stickyHolder != null && stickyHolder.itemView.getVisibility() != View.VISIBLE) {
                    headerWrapper.getItemViewType(1);
                    headerWrapper.onBindViewHolder(stickyHolder, 1);
                    stickyHolder.itemView.setVisibility(View.VISIBLE);
                }
            } else {
                if (stickyHolder != null && stickyHolder.itemView.getVisibility() == View.VISIBLE) {
                    stickyHolder.itemView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the analytics span
        // pairs up.
        MobclickAgent.onPageStart("圈子详情");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("圈子详情");
        MobclickAgent.onPause(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountHolder event) {
        // Only a count of 4 triggers a reload; other values are ignored.
        if (event.count == 4) {
            refreshData();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The identity check keeps a newer screen's handle from being cleared when an older one is
        // destroyed.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Because observeOn(io) precedes map, ResponseMapper parses off the main thread; the second
     * observeOn delivers results to the subscriber on the main thread.
     */
    private void requestDynamicList(long groupId, String userId, int pageNo, int pageSize, String hasimg, String hashot) {
        LoadPageSubscriber subscriber = new LoadPageSubscriber(this, pageSize);
        addSubscription(HttpMethods.getInstance()
                .queryDynamicPageByTime(groupId, userId, pageNo, pageSize, hasimg, hashot)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new ResponseMapper(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    void requestGatherInfo(long groupId, String userId) {
        RefreshSubscriber subscriber = new RefreshSubscriber(this);
        addSubscription(HttpMethods.getInstance()
                .queryHotDynamicPage(groupId, userId)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new CategoryDetailResultFunc(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * The list is cleared first, so it holds only the latest response; a missing or empty rows
     * array leaves it empty.
     */
    void parseDynamicRows(JSONObject jsonData) {
        parsedItems.clear();
        JSONArray rows = jsonData.getJSONArray("rows");
        if (rows != null && rows.size() > 0) {
            for (int count = 0; count < rows.size(); count++) {
                StatusBean item = JsonModelParser.parseDynamic(rows.getJSONObject(count));
                parsedItems.add(item);
            }
        }
    }

    /**
     * on chooses between dynamicPraise and dynamicCancelPraise, both called with groupId and
     * userId.
     */
    void requestLikeList(int groupId, int statId, int userId, boolean on, int type) {
        ResponseSubscriber subscriber = new ResponseSubscriber(this);
        addSubscription((on ? HttpMethods.getInstance().dynamicPraise(groupId, userId)
                : HttpMethods.getInstance().dynamicCancelPraise(groupId, userId))
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new ResultCodeFunc(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * The addTip flag in the guidesetting preferences starts false; it is set to true with a
     * synchronous commit right after the dialog is shown, so the tip appears once per app data.
     */
    final void showAddTipOnce() {
        SharedPreferences userSetting = getSharedPreferences("guidesetting", Context.MODE_PRIVATE);
        boolean firstGuide = userSetting.getBoolean("addTip", false);
        if (!firstGuide) {
            showAddTipDialog();
            SharedPreferences.Editor editor = userSetting.edit();
            editor.putBoolean("addTip", true);
            editor.commit();
        }
    }

    public void showAddTipDialog() {

        // The null check keeps at most one tip dialog attached; commitAllowingStateLoss lets it be
        // added even after state has been saved.
        if (addTipDialog == null) {
            addTipDialog = AddDynamicTipDialogFragment.newInstance();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(addTipDialog, "addtip");
            ft.commitAllowingStateLoss();
            addTipDialog.setCancelable(false);
        }
    }

    public void dismissAddTipDialog() {
        if (addTipDialog != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // While finishing, nothing is removed and the reference is kept, so a later call still
            // sees the dialog.
            if (!isFinishing()) {
                ft.remove(addTipDialog);
                ft.commitAllowingStateLoss();
                addTipDialog = null;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimedItem event) {
        if (event != null && event.item != null) {
            // A new item is prepended only when the first tab has loaded and is current, then
            // DetailRefreshRunnable is posted to run 200 ms later.
            if (firstTabLoaded && tabType == 1) {
                tabOneItems.add(0, event.item);
                adapter.refreshItems();
                if (tabOneItems.size() > 0) {
                    adapter.selectTab(0);
                } else {
                    adapter.selectTab(4);
                }
                recyclerView.postDelayed(new DetailRefreshRunnable(this), 200);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingleItemHolder event) {
        if (event != null && event.item != null) {
            // Only the first item with a matching statusId in the current tab's list is patched,
            // and only reply, praise and love fields are copied; other fields keep their old
            // values.
            if (tabType == 1 && firstTabLoaded) {
                int total = tabOneItems.size();
                for (int count = 0; count < total; count++) {
                    StatusBean item = tabOneItems.get(count);
                    if (item.statusId == event.item.statusId) {
                        item.replys = event.item.replys;
                        item.lastPraise = event.item.lastPraise;
                        item.isPraise = event.item.isPraise;
                        item.loveCount = event.item.loveCount;
                        adapter.refreshItems();
                        break;
                    }
                }
            } else if (tabType == 2 && secondTabLoaded) {
                int total = tabTwoItems.size();
                for (int count = 0; count < total; count++) {
                    StatusBean item = tabTwoItems.get(count);
                    if (item.statusId == event.item.statusId) {
                        item.replys = event.item.replys;
                        item.lastPraise = event.item.lastPraise;
                        item.isPraise = event.item.isPraise;
                        item.loveCount = event.item.loveCount;
                        adapter.refreshItems();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Each loaded list loses its first matching item; selectTab gets 0 while items remain and 4
     * when the list becomes empty, and only the current tab's list is redrawn. Removing inside the
     * loop is followed by break, so the shifted indexes are never read.
     */
    private void removeDynamicById(long id) {
        if (firstTabLoaded) {
            int total = tabOneItems.size();
            for (int count = 0; count < total; count++) {
                StatusBean item = tabOneItems.get(count);
                if (item.statusId == id) {
                    tabOneItems.remove(count);
                    if (tabOneItems.size() > 0) {
                        adapter.selectTab(0);
                    } else {
                        adapter.selectTab(4);
                    }
                    if (tabType == 1) {
                        adapter.refreshItems();
                    }
                    break;
                }
            }
        }
        if (secondTabLoaded) {
            int total2 = tabTwoItems.size();
            for (int count = 0; count < total2; count++) {
                StatusBean item = tabTwoItems.get(count);
                if (item.statusId == id) {
                    tabTwoItems.remove(count);
                    if (tabTwoItems.size() > 0) {
                        adapter.selectTab(0);
                    } else {
                        adapter.selectTab(4);
                    }
                    if (tabType == 2) {
                        adapter.refreshItems();
                    }
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OffsetHolder event) {
        if (event != null) {
            // The offset field is used as a status id.
            removeDynamicById(event.offset);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdHolder event) {
        if (event != null) {
            removeDynamicById(event.id);
        }
    }

    /**
     * Only type and id reach queryGatherDetail. position is not sent.
     */
    private void requestDeleteDynamic(int type, int position, long id) {
        // ResponseCodeFunc runs on the io thread and DetailLoadSubscriber receives its result on
        // the main thread.
        DetailLoadSubscriber subscriber = new DetailLoadSubscriber(this);
        addSubscription(HttpMethods.getInstance()
                .queryGatherDetail(type, id)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new ResponseCodeFunc(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    void parseGatherInfo(JSONObject jsonData) {
        // gather is created here when absent, which is how a push entry gets its group; fastjson's
        // getIntValue yields 0 for missing numeric keys.
        JSONObject information = jsonData.getJSONObject("gather");
        if (gather == null) {
            gather = new UserSearchInfo();
        }
        // These assignments fill the fields bindHeader and initAdapter read: dynamicNum into
        // unreadCount, joinNum into sortOrder, browsesNum into level, gathertype into height and
        // groupId into userId.
        gather.unreadCount = information.getIntValue("dynamicNum");
        gather.sortOrder = information.getIntValue("joinNum");
        gather.level = (information.getIntValue("browsesNum"));
        // 标识是否收藏
        int isCollect = information.getIntValue("isCollect");
        gather.online = (isCollect > 0);
        gather.avatarUrl = information.getString("titlepic");
        gather.sex = (information.getIntValue("tag"));
        gather.userId = (information.getIntValue("groupId"));
        gather.signature = information.getString("gatherdesc");
        // A null description becomes an empty string so bindHeader's equals and isEmpty checks see
        // text.
        gather.signature = (gather.signature == null ? "" : gather.signature);
        gather.height = (information.getIntValue("gathertype"));
        gather.nickName = (information.getString("title"));
        canPublish = information.getBooleanValue("canpublish");
    }

    private TopTipPopup tipPopup;

    /**
     * Nothing is shown once the activity is finishing; each call builds a new popup anchored below
     * the title bar and replaces the stored reference.
     */
    void showTip(String tip) {
        if (!isFinishing()) {
            tipPopup = new TopTipPopup(getBaseContext());
            tipPopup.createPopup(tip);
            tipPopup.showBelow(lvTitle);
        }
    }

    /**
     * shieldGather receives userId and target; the subscriber itself is registered, since it is
     * the Subscription.
     */
    void requestGatherStatus(long userId, int type, long target) {
        SubmitSubscriber subscriber = new SubmitSubscriber(this);
        HttpMethods.getInstance()
                .shieldGather(userId, target)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new CodeFunc(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        addSubscription(subscriber);
    }

    void requestFollow(long userId, long statId) {
        // statId is given to CollectSubscriber as well as the request, so the callback knows which
        // item was affected.
        CollectSubscriber subscriber = new CollectSubscriber(this, statId);
        HttpMethods.getInstance()
                .shieldDynamic(userId, statId)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new ParseCodeFunc(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        addSubscription(subscriber);
    }

    void requestGatherDetail(int type, int position) {
        // type is both the delDynamic argument and the subscriber's argument; the subscriber is
        // registered before subscribing.
        DeleteDynamicSubscriber subscriber = new DeleteDynamicSubscriber(this, type);
        addSubscription(subscriber);
        HttpMethods.getInstance()
                .delDynamic(type)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new ReadCodeFunc(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DismissTipEvent event) {
        dismissAddTipDialog();
    }
}
