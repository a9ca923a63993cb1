package com.calnedor.dfwc.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;
import com.calnedor.dfwc.adapter.MatchAdapter;
import com.calnedor.dfwc.database.ConversationRow;
import com.calnedor.dfwc.event.CodeHolder;
import com.calnedor.dfwc.event.FollowEvent;
import com.calnedor.dfwc.event.IdFlagHolder;
import com.calnedor.dfwc.event.IdSetHolder;
import com.calnedor.dfwc.event.MessageListRefreshEvent;
import com.calnedor.dfwc.event.MessageListReloadEvent;
import com.calnedor.dfwc.event.MessageListUnreadEvent;
import com.calnedor.dfwc.event.RowIdHolder;
import com.calnedor.dfwc.event.StateHolder;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.sync.ChatManager;
import com.calnedor.dfwc.views.AnimImageView;
import com.calnedor.dfwc.views.CustomPtrHeader;
import com.calnedor.dfwc.whitecollar.BaseActivity;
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
 * Conversation list screen. It keeps `sessions` in step with EventBus events, and onCreate and
 * setupAdapter show one of the loading, empty or list views at a time.
 */
public class SessionList extends BaseActivity {

    @BindView(R.id.iz)
    RelativeLayout rlMessageListTitleBg;
    @BindView(R.id.j0)
    ImageView ivMessageListBack;
    @BindView(R.id.j1)
    TextView tvMessageListTitle;
    @BindView(R.id.iy)
    LinearLayout llMessageListBg;
    @BindView(R.id.fq)
    PtrClassicFrameLayout ptrrListViewFrame;
    @BindView(R.id.j3)
    RecyclerView ptrMessageRecycleview;
    @BindView(R.id.j2)
    View vMessageListLine;
    @BindView(R.id.yj)
    ImageView ivMessageNoneIcon;
    @BindView(R.id.yk)
    TextView tvMessageNone1;
    @BindView(R.id.zd)
    ImageView btnRtryRequest;
    @BindView(R.id.za)
    ImageView ivWifi;
    @BindView(R.id.zb)
    TextView networktip;
    @BindView(R.id.zc)
    TextView tvNetworktip2;
    @BindView(R.id.xm)
    TextView tvLoading;
    @BindView(R.id.xl)
    AnimImageView aivLoading;


    TopTipPopup tipPopup;
    Context context;

    /**
     * MatchAdapter is built on this same list in setupAdapter, so the event handlers change it in
     * place and then call sessionAdapter.notifyDataSetChanged().
     */
    List<ConversationRow> sessions = new ArrayList<>();

    private MatchAdapter sessionAdapter;
    private boolean isStarted;
    LoadMoreWrapperAdapter wrapperAdapter;

    private RequestManager requestManager;
    boolean needReload;
    boolean needRefresh;
    boolean isLoading = false;
    boolean hasPending;

    LinearLayout errorLayout;
    LinearLayout loadingLayout;
    LinearLayout emptyLayout;

    private SessionList self = this;
    public static final void start(Context context) {
        startWithRequestCode(context, null);
    }

    /**
     * The requestCode is used only when the context is an Activity; otherwise the screen is
     * started without a result.
     */
    public static final void startWithRequestCode(Context context, Integer requestCode) {
        Intent intent = createIntent(context);

        if (context instanceof Activity && requestCode != null) {
            ((Activity) (context)).startActivityForResult(intent, requestCode);
        } else {
            // A non-Activity context has no task to join, and Android refuses to start an activity
            // from one without FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SessionList.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ao);
        ButterKnife.bind(this);
        context = this;
        requestManager = Glide.with(this);
        initViews();
        bindListeners();
        // Registration lasts until onDestroy, and every @Subscribe handler below runs on the main
        // thread.
        EventBus.getDefault().register(this);
        applyColors();
        // Only the loading view is visible at first, until setupAdapter switches to the list or
        // the empty view.
        ptrrListViewFrame.setVisibility(View.INVISIBLE);
        errorLayout.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.INVISIBLE);
        refresh(0);
        loadUnreadCount();
        // The same resets run in onNewIntent, because a reused instance does not go through
        // onCreate again.
        ChatManager.getInstance().resetTopicView();
        ChatManager.getInstance().resetPostView();
        ChatManager.getInstance().resetShare();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChatManager.getInstance().resetTopicView();
        ChatManager.getInstance().resetPostView();
        ChatManager.getInstance().resetShare();
    }

    private void initViews() {
        errorLayout = (LinearLayout) findViewById(R.id.fs);
        loadingLayout = (LinearLayout) findViewById(R.id.ft);
        emptyLayout = (LinearLayout) findViewById(R.id.j4);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ptrMessageRecycleview.setLayoutManager(layoutManager);
        ptrMessageRecycleview.setHasFixedSize(true);
        CustomPtrHeader header = new CustomPtrHeader(this);
        ptrrListViewFrame.setHeaderView(header);
        ptrrListViewFrame.addPtrUIHandler(header);
        ptrrListViewFrame.setEnabledNextPtrAtOnce(true);
    }


    private void applyColors() {

        llMessageListBg.setBackgroundColor(-790288);
        rlMessageListTitleBg.setBackgroundColor(-1);
        tvMessageListTitle.setTextColor(-13750738);
        vMessageListLine.setBackgroundColor(-3947581);
        ptrMessageRecycleview.setBackgroundColor(-790288);

        ivWifi.setImageResource(R.drawable.b4y);
        networktip.setTextColor(-7960954);
        tvNetworktip2.setTextColor(-5987164);
        btnRtryRequest.setImageResource(R.drawable.akn);
        tvLoading.setTextColor(-4605511);
    }

    private void bindListeners() {
        ivMessageListBack.setOnClickListener(new SessionListCloseClickListener(this));
        errorLayout.setOnClickListener(new SessionListRetryClickListener(this));
        ptrMessageRecycleview.addOnScrollListener(new SessionListLoadMoreScrollListener(this));
        ptrrListViewFrame.setPtrHandler(new SessionListRefreshHandler(this));
    }

    void showTip(String msg) {
        if (!isFinishing()) {
            tipPopup = new TopTipPopup(context);
            tipPopup.createPopup(msg);
            tipPopup.showBelow(rlMessageListTitleBg);
        }
    }

    /**
     * The page argument is ignored, so every refresh reloads the whole list from 0.
     */
    void refresh(int page) {
        loadSessions(0);
    }

    final void markAllRead() {
        ChatManager.getInstance().fetchRecentThreads(true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SessionListRefreshSubscriber(this));
    }

    final void loadSessionStatus() {
        addSubscription(ChatManager
                .getInstance()
                .fetchLatestMessages()
                .doOnNext(new SessionListLoadLogAction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SessionListLoadSubscriber(this)));
    }

    /**
     * The userId argument is ignored. Loading runs on a background scheduler, and
     * SessionListMessageSubscriber receives the result on the main thread.
     */
    void loadSessions(long userId) {
        addSubscription(ChatManager.getInstance()
                .loadMessages()
                .subscribeOn(Schedulers.io())
                .doOnNext(new SessionListMessageLogAction(this))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SessionListMessageSubscriber(this)));
    }

    /**
     * The adapters are created on the first call only. Later calls reuse them, turn off load-more
     * on the wrapper and refresh both.
     */
    final void setupAdapter() {
        if (sessionAdapter == null) {
            sessionAdapter = new MatchAdapter(this, sessions, requestManager);
            sessionAdapter.setListener(new SessionListItemClickListener(this));
            sessionAdapter.setDeleteListener(new SessionListUserClickListener(this));
            sessionAdapter.setUnpairListener(new SessionListUnmatchListener(this));

            wrapperAdapter = new LoadMoreWrapperAdapter();
            wrapperAdapter.setWrappedAdapter(sessionAdapter);
            ptrMessageRecycleview.setAdapter(wrapperAdapter);
            wrapperAdapter.setRetryListener(new SessionListLoadMoreListener(this));
        } else {
            wrapperAdapter.setHasMore(false);
            wrapperAdapter.notifyDataSetChanged();
        }
        sessionAdapter.notifyDataSetChanged();

        // An empty list shows emptyLayout instead of the list. Both branches hide the error and
        // loading views.
        if (sessions.size() == 0) {
            errorLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
            ptrrListViewFrame.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
            ptrrListViewFrame.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("会话列表");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("会话列表");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //更新消息列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdSetHolder holder) {
        // (1==1) is simply true. Every list-changing event sets both flags and reloads the full
        // list.
        needReload = (1==1)     ;
        needRefresh = (1==1)     ;
        loadSessions(0);
        loadUnreadCount();
    }

    //更新消息列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageListRefreshEvent holder) {
        needReload = (1==1)     ;
        needRefresh = (1==1)     ;
        loadSessions(0);
    }

    //更新消息列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageListUnreadEvent holder) {
        needReload = (1==1)     ;
        needRefresh = (1==1)     ;
        loadSessions(0);
        loadUnreadCount();
    }

    /**
     * Shows loading, then ends the match with userId for the current user, DFWCApplication.userNo
     * (relieveMatch), and drops the thread.
     */
    void loadMore(long userId) {
        showLoading();
        addSubscription(ChatManager.getInstance().markThreadRead(DFWCApplication.userNo, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SessionListFetchSubscriber(this)));
    }

    /**
     * Shows loading, then deletes the thread between userId and senderId off the main thread.
     */
    void loadMessagesRange(long userId, long senderId) {
        showLoading();
        addSubscription(ChatManager.getInstance().deleteThread(userId, senderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SessionListFetchPrintSubscriber(this)));
    }
    //从会话列表中移除对应会话
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdFlagHolder holder) {
        // The count is read once, and the loop breaks right after the removal, so shifted indices
        // are never read. Only the first matching session is removed.
        int count = sessions.size();
        for (int i = 0; i < count; i++) {
            if (sessions.get(i).getFriend().getUserId() == holder.getId()) {
                sessions.remove(i);
                sessionAdapter.notifyDataSetChanged();
                break;
            }
        }

        loadUnreadCount();
    }

    //从会话列表中移除对方的会话
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent event) {
        if(event.isRemoved()){
            int count = sessions.size();
            long userNo;
            // The removal can go in either direction, so the other party is whichever side is not
            // the current user. If both sides equal the current user, the "to" side is used.
            if(DFWCApplication.userNo == event.getFromUserNo()){
                userNo = event.getToUserNo();
            }else{
                userNo = event.getFromUserNo();
            }
            for (int i = 0; i < count; i++) {
                if (sessions.get(i).getFriend().getUserId()==userNo) {
                    sessions.remove(i);
                    sessionAdapter.notifyDataSetChanged();
                    break;
                }
            }
            loadUnreadCount();
        }
    }
    //更新消息列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageListReloadEvent holder) {
        needReload = (1==1)     ;
        needRefresh = (1==1)     ;
        loadSessions(0);
    }

    //更新消息列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RowIdHolder tag) {
        needReload = (1==1)     ;
        needRefresh = (1==1)     ;
        loadSessions(0);
    }

    /**
     * The count is fetched off the main thread, and SessionListUnreadCountSubscriber receives it
     * on the main thread.
     */
    private void loadUnreadCount() {
        ChatManager.getInstance().getUnreadCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SessionListUnreadCountSubscriber(this));
    }

    //刷新未读
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CodeHolder code) {
        // The count is shown only when positive, for example 3 gives "消息(3)". Zero or a negative
        // count shows just "消息".
        int count = code.code;
        if (count > 0) {
            tvMessageListTitle.setText("消息" + "(" + count + ")");
        } else {
            tvMessageListTitle.setText("消息");
        }
    }

    //更新消息列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StateHolder holder) {
        needReload = (1==1)     ;
        needRefresh = (1==1)     ;
        loadSessions(0);
    }
}
