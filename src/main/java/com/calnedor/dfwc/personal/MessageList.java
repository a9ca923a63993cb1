/*
 * Shows the user's message threads, one row per other user, loaded from the server and kept
 * current by EventBus events. onCreate binds the views, applies day or night colours, registers
 * for events and, when the network is up, loads the first page through loadPage. Otherwise it
 * shows the no-network panel. Each fetch cancels the previous request. A doOnNext step parses the
 * JSON into parsedMessages, and the observer's onNext copies that into messages and calls
 * refreshAdapter. Pull-down and scroll-to-bottom go through loadMessagesFrom with a user-id
 * cursor. Incoming MessageReceivedEvent and GreetEvent move or insert a thread at the top, and
 * post a notification while the screen is stopped.
 */
package com.calnedor.dfwc.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.WrapperAdapter;
import com.calnedor.dfwc.api.ApiClient;
import com.calnedor.dfwc.event.GreetEvent;
import com.calnedor.dfwc.event.MessageReceivedEvent;
import com.calnedor.dfwc.model.MessageItem;
import com.calnedor.dfwc.popup.TipPopup;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.util.NotificationHelper;
import com.calnedor.dfwc.views.AnimImageView;
import com.calnedor.dfwc.views.CustomPtrHeader;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * ButterKnife fills the annotated views in onCreate. The three panels without annotations are
 * looked up by hand in initViews.
 */
public class MessageList extends BaseActivity {
    @BindView(R.id.xl)
    LinearLayout llMessageListBg;
    @BindView(R.id.xm)
    RelativeLayout rlMessageListTitleBg;
    @BindView(R.id.xo)
    TextView tvMessageListTitle;
    @BindView(R.id.xp)
    View vMessageListLine;
    @BindView(R.id.q6)
    PtrClassicFrameLayout ptrrListViewFrame;
    @BindView(R.id.xq)
    RecyclerView ptrMessageRecycleview;
    /**
     * Together with ptrrListViewFrame these form four alternative panels: list, no-network,
     * loading and empty. State changes show one of them and set the others to INVISIBLE.
     */
    LinearLayout noNetworkLayout;
    LinearLayout loadingLayout;
    LinearLayout emptyLayout;
    @BindView(R.id.yp)
    ImageView ivWifi;
    @BindView(R.id.yq)
    TextView networktip;
    @BindView(R.id.yr)
    TextView tvNetworktip2;
    @BindView(R.id.jq)
    ImageView btnRtryRequest;
    @BindView(R.id.xn)
    ImageView ivMessageListBack;

    @BindView(R.id.j3)
    ImageView btnLook;

    @BindView(R.id.w6)
    AnimImageView aivLoading;
    @BindView(R.id.w7)
    TextView tvLoading;

    @BindView(R.id.xy)
    ImageView ivMessageNoneIcon;
    @BindView(R.id.xz)
    TextView tvMessageNone1;
    @BindView(R.id.y0)
    TextView tvMessageNone2;

    Context context;//上下文对象
    boolean isRefreshing;
    boolean hasLoaded;
    boolean isLoadingMore;
    /**
     * Time in milliseconds of the last load started by scrolling. The scroll listener starts
     * another one only when more than 900 ms have passed since then.
     */
    long lastRequestTime;

    private RequestManager requestManager;

    MessageListAdapter adapter;
    WrapperAdapter wrapperAdapter;

    /**
     * Passed to MessageListAdapter when it is built. The code changes this list in place and then
     * calls notifyDataSetChanged, and click positions index straight into it.
     */
    List<MessageItem> messages = new ArrayList<>();
    /**
     * Staging buffer. It is filled by the parsing step on the main thread and copied into
     * messages in onNext.
     */
    List<MessageItem> parsedMessages = new ArrayList<>();
    /**
     * Sent to the server as the page size by loadPage.
     */
    int pageSize = 10;

    private Subscriber<Integer> subscription;
    /**
     * Holds the request in flight. Each fetch replaces it, and cancelRequest unsubscribes it and
     * sets it to null.
     */
    private Subscription requestSubscription;
    /**
     * Each showTip replaces this with a new popup.
     */
    TipPopup messageTipPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The night style must be set before setContentView so the inflated views pick it up.
        if (DFWCApplication.isNight) {
            setTheme(R.style.r);
        }
        setContentView(R.layout.e1);
        // Binding needs the layout, so it has to follow setContentView.
        ButterKnife.bind(this);
        context = this;
        requestManager = Glide.with(this);

        initViews();
        initListeners();

        // Registers with priority 2. The event handlers below set event.handled once they have
        // processed an event.
        EventBus.getDefault().register(this, 2);
        applyTheme();
        // Picks the first panel. Online shows the loading panel and requests page 0. Offline shows
        // the no-network panel with its text.
        if(NetworkUtils.isNetworkAvailable()){
            ptrrListViewFrame.setVisibility(View.INVISIBLE);
            noNetworkLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
            loadPage(0);
        }else{
            ptrrListViewFrame.setVisibility(View.INVISIBLE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
            networktip.setText("网络不可用");
        }
    }

    /**
     * The three panels are looked up here because they carry no ButterKnife annotation.
     */
    private void initViews(){
        noNetworkLayout = (LinearLayout)findViewById(R.id.jp);
        loadingLayout = (LinearLayout)findViewById(R.id.gg);
        emptyLayout = (LinearLayout)findViewById(R.id.xr);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ptrMessageRecycleview.setLayoutManager(layoutManager);
        // The RecyclerView's size does not depend on its adapter's contents, so item changes need
        // not trigger a full relayout.
        ptrMessageRecycleview.setHasFixedSize(true);
        CustomPtrHeader header = new CustomPtrHeader(this);
        // The header is both the pull view and a UI handler, so it is drawn during the pull and
        // also receives its progress callbacks.
        ptrrListViewFrame.setHeaderView(header);
        ptrrListViewFrame.addPtrUIHandler(header);
        ptrrListViewFrame.setEnabledNextPtrAtOnce(true);
    }

    /**
     * Called once from onCreate, so the colours follow whatever DFWCApplication.isNight held at
     * creation.
     */
    private void applyTheme(){
        if(DFWCApplication.isNight){
            llMessageListBg.setBackgroundColor(0xFF1F1F1F);
            rlMessageListTitleBg.setBackgroundColor(0xFF343434);
            tvMessageListTitle.setTextColor(Color.WHITE);
            vMessageListLine.setBackgroundColor(0xFF3F3F3F);
            ptrMessageRecycleview.setBackgroundColor(0xFF1F1F1F);
            ivWifi.setImageResource(R.drawable.agn);
            networktip.setTextColor(0xff666666);
            tvNetworktip2.setTextColor(0xff666666);
            btnRtryRequest.setImageResource(R.drawable.a05);
            tvLoading.setTextColor(0xff666666);

            ivMessageNoneIcon.setBackgroundResource(R.drawable.aeh);
            tvMessageNone1.setTextColor(0xff666666);
            tvMessageNone2.setTextColor(0xff666666);
            btnLook.setImageResource(R.drawable.zt);

            tvMessageNone1.setText("还没收到夜晚消息哦~");
            // In night mode the second empty-state line and btnLook are hidden, so the tip popup
            // can only be reached in day mode.
            tvMessageNone2.setVisibility(View.GONE);
            btnLook.setVisibility(View.GONE);
        }else{
            llMessageListBg.setBackgroundColor(0xfff3f0f0);
            rlMessageListTitleBg.setBackgroundColor(0xffffffff);
            tvMessageListTitle.setTextColor(0xff2e2e2e);
            vMessageListLine.setBackgroundColor(0xffc3c3c3);
            ptrMessageRecycleview.setBackgroundColor(0xfff3f0f0);
            ivWifi.setImageResource(R.drawable.anm);
            networktip.setTextColor(0xff868686);
            tvNetworktip2.setTextColor(0xffa4a4a4);
            btnRtryRequest.setImageResource(R.drawable.a1i);
            tvLoading.setTextColor(0xffb9b9b9);

            ivMessageNoneIcon.setBackgroundResource(R.drawable.a9w);
            tvMessageNone1.setTextColor(0xffa4a4a4);
            tvMessageNone2.setTextColor(0xffa4a4a4);
            btnLook.setImageResource(R.drawable.yj);
        }
    }

    /**
     * Wires up back, retry, load-more on scroll, pull-to-refresh and the tip button.
     */
    private void initListeners(){
       ivMessageListBack.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();
           }
       });

        btnRtryRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While still offline the tap does nothing, and the no-network panel stays
                // visible.
                if (NetworkUtils.isNetworkAvailable()) {//判断是否有可用网络
                    noNetworkLayout.setVisibility(View.INVISIBLE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.INVISIBLE);
                    loadPage(0);
                }
            }
        });

        ptrMessageRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // Reacts only when scrolling stops and the wrapper has items.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && wrapperAdapter != null && wrapperAdapter.getItemCount() > 0) {

                    int lastVisibleItemPosition = ((LinearLayoutManager) ptrMessageRecycleview.getLayoutManager()).findLastVisibleItemPosition();
                    int itemCount = ((LinearLayoutManager) ptrMessageRecycleview.getLayoutManager()).getItemCount();
                    // Loads more when the last visible row is the last item and the wrapper
                    // reports more data. Example: with 11 items in the wrapper, position 10
                    // visible gives 10 + 1 == 11.
                    if (lastVisibleItemPosition + 1 == itemCount && wrapperAdapter.hasMore()) {
                        // Throttles loads to one per 900 ms. A scroll inside that window only ends
                        // any pull indicator still showing.
                        if (System.currentTimeMillis() - lastRequestTime > 900) {
                            lastRequestTime = System.currentTimeMillis();
                            // The cursor is the user id of the last thread's user. It is passed as
                            // serverId, so the results are appended.
                            loadMessagesFrom(messages.get(messages.size() - 1).getUser().userId);
                            ptrrListViewFrame.setEnabledNextPtrAtOnce(true);
                        } else {
                            ptrrListViewFrame.refreshComplete();
                        }
                    }
                }
            }
        });

        ptrrListViewFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A cursor of 0 makes onNext in fetchMessageList clear the list before adding the
                // results.
                loadMessagesFrom(0);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when the content can be pulled down, as decided by
                // PtrDefaultHandler.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        btnLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("点这里就可以写纸条啦");
            }
        });
    }

    /**
     * A non-zero cursor is a load-more, so the pull header is closed at once. With 0 it stays open
     * until onNext or onError calls refreshComplete.
     */
    private void loadMessagesFrom(long serverId) {
        cancelRequest();
        if (serverId != 0) {
            ptrrListViewFrame.refreshComplete();
        }
        showLoading();
        // act is 2 in night mode and 1 in day mode, unlike loadPage, which sends 1 and 0.
        fetchMessageList(DFWCApplication.userNo, serverId, DFWCApplication.isNight ? 2 : 1);
    }

    private void showTip(String tip) {
        messageTipPopup = new TipPopup(context);
        messageTipPopup.setText(tip);
        messageTipPopup.show(rlMessageListTitleBg);
    }

    /**
     * Fetches one page with all set to 1, unreadOnly set to 0 and pageSize rows, and replaces the
     * whole list.
     */
    private void loadPage(int page) {
        cancelRequest();
        fetchMessagePage(DFWCApplication.userNo, DFWCApplication.isNight ? 1 : 0, 1, pageSize, 0, page);
    }

    void unsubscribe(Subscriber subscription) {
        // Skips null and already-unsubscribed subscribers, so it can be called repeatedly.
        if ((subscription != null) && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
    /**
     * Leaves both fields null, so a later call does nothing.
     */
    protected void cancelRequest() {
        unsubscribe(subscription);
        subscription = null;
        if (requestSubscription != null) {
            requestSubscription.unsubscribe();
            requestSubscription = null;
        }
    }

    /**
     * Cursor-based load. serverId 0 reloads from the top, any other value appends. Parsing runs in
     * the Action1, which never touches views.
     */
    private void fetchMessageList(long userId, final long serverId, int act) {
        // Results go into messages only here, on the main thread, after doOnNext has filled
        // parsedMessages.
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Clearing the buffer stops stale rows from being appended by a later onNext. The
                // current list and panels stay as they are.
                parsedMessages.clear();
                hideLoading();
                ptrrListViewFrame.refreshComplete();
            }

            @Override
            public void onNext(String text) {
                hideLoading();
                ptrrListViewFrame.refreshComplete();
                // a cursor of 0 means the list is reloaded from the top
                if (serverId == 0) {
                    messages.clear();
                }
                // Example: a reload that parses 10 rows leaves 10 rows. A load-more that parses 10
                // rows onto 10 existing rows gives 20.
                messages.addAll(parsedMessages);
                refreshAdapter();
            }
        };

        // Work is subscribed on the computation scheduler. The first observeOn moves the items to
        // the main thread before doOnNext, so parsing and onNext both run there and share
        // parsedMessages.
        requestSubscription = ApiClient.getMessageList(userId, serverId, act)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String text) {
                        // The buffer is cleared first, and a null or empty body skips parsing.
                        parsedMessages.clear();
                        if (!TextUtils.isEmpty(text)) {
                            JSONObject o = JSON.parseObject(text);
                            // fastjson's getIntValue returns 0 when the key is missing, so a body
                            // without err_no is parsed as a success.
                            int errno = o.getIntValue("err_no");
                            if (errno == 0) {
                                // This local messages shadows the field. Parsed rows go only into
                                // parsedMessages.
                                JSONArray messages = o.getJSONArray("messages");
                                if (messages != null && messages.size() > 0) {
                                    parseMessages(messages);
                                }
                            }

                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The page counterpart of fetchMessageList. It always replaces the list and never touches the
     * pull header.
     */
    private void fetchMessagePage(long userId, int act, int all, int pageSize, int unreadOnly, int pageNo) {
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                parsedMessages.clear();
                hideLoading();
                // Any failure, not just a network failure, switches to the no-network panel, from
                // which the retry button reloads page 0.
                ptrrListViewFrame.setVisibility(View.INVISIBLE);
                noNetworkLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.INVISIBLE);
                emptyLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onNext(String text) {
                hideLoading();
                // A page result replaces the whole list. An empty result leaves messages empty,
                // and refreshAdapter then shows the empty panel.
                messages.clear();
                messages.addAll(parsedMessages);
                refreshAdapter();
            }
        };
        requestSubscription = ApiClient.getMessagePage(userId, act, all, pageSize, unreadOnly, pageNo)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String text) {
                        parsedMessages.clear();
                        if (!TextUtils.isEmpty(text)) {
                            JSONObject o = JSON.parseObject(text);
                            int errno = o.getIntValue("err_no");
                            if (errno == 0) {
                                JSONArray messages = o.getJSONArray("messages");
                                if (messages != null && messages.size() > 0) {
                                    parseMessages(messages);
                                }
                            }

                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Appends one MessageItem per array element to parsedMessages. It does not clear the buffer
     * itself; the callers clear it before calling.
     */
    private void parseMessages(JSONArray array) {
        JSONObject fromJSON;
        for (int m = 0; m < array.size(); m++) {
            MessageItem message = new MessageItem();
            fromJSON = array.getJSONObject(m);
            // Missing numeric keys read as 0 through getIntValue. The user summary is read from
            // the same object.
            message.setId(fromJSON.getIntValue("id"));
            message.setLastMsgTime(fromJSON.getString("lastMsgTime"));
            message.setUnReadCount(fromJSON.getIntValue("unReadCount"));
            message.setUser(JsonModelParser.parseUserSummary(fromJSON));
            parsedMessages.add(message);
        }
    }

    /**
     * While no wrapper exists, builds the adapter, wraps it in a WrapperAdapter and attaches the
     * wrapper. Otherwise ends the footer's loading state and refreshes both adapters.
     */
    final void refreshAdapter() {
        if (wrapperAdapter == null) {
            adapter = new MessageListAdapter(this, messages, requestManager);
            adapter.setOnItemClickListener(new MessageListAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position indexes messages directly, so it opens a chat with that row's
                    // user.
                    MessageItem message = messages.get(position);

                    Intent chatIntent = new Intent(MessageList.this, ChatActivity.class);
                    Bundle b = new Bundle();
                    // The chat screen receives the other user's id under the key user_id.
                    b.putLong("user_id", message.getUser().userId);

                    chatIntent.putExtras(b);
                    startActivity(chatIntent);
                }
            });
            adapter.setOnItemLongClickListener(new MessageListAdapter.ItemLongClickLitener() {
                @Override
                public void onItemLongClick(View view, int position) {
                }
            });
            wrapperAdapter = new WrapperAdapter();
            wrapperAdapter.setAdapter(adapter);
            ptrMessageRecycleview.setAdapter(wrapperAdapter);
            // The wrapper's retry action requests more rows after the last thread's user, the same
            // way a load-more from scrolling does.
            wrapperAdapter.setOnTryRequestClickListener(new WrapperAdapter.OnTryRequestClickLitener() {
                @Override
                public void onTryRequest(View v, int pos) {
                    loadMessagesFrom(messages.get(messages.size() - 1).getUser().userId);
                    ptrrListViewFrame.setEnabledNextPtrAtOnce(true);
                }
            });
        } else {
            // Clears the wrapper's loading flag once a result has arrived.
            wrapperAdapter.setLoading(false);
            wrapperAdapter.notifyDataSetChanged();
        }
        // Runs in both branches, so the inner adapter is always notified after the list changes.
        adapter.notifyDataSetChanged();
        // The check uses the whole list, so a load-more that returns nothing still leaves the list
        // panel showing.
        if(messages.size()==0){
            noNetworkLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
            ptrrListViewFrame.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        }else{
            noNetworkLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
            ptrrListViewFrame.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The page start and end calls here and in onPause are paired on the same page name.
        MobclickAgent.onPageStart("聊天");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("聊天");
        MobclickAgent.onPause(this);
    }


    /**
     * True between onStart and onStop. The event handlers notify only while it is false.
     */
    private boolean isStarted;


    @Override
    protected void onStart() {
        super.onStart();
        this.isStarted = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.isStarted = false;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a pending request from calling back into this activity after it is
        // destroyed.
        cancelRequest();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Events already marked handled are ignored.
     */
    public void onEventMainThread(MessageReceivedEvent event) {
        if(!event.handled){
            JSONObject o = JSON.parseObject(event.json);

            MessageItem message = new MessageItem();
            // The thread data sits under message_v2, which has the same fields that parseMessages
            // reads.
            JSONObject fromJSON = o.getJSONObject("message_v2");
            message.setId(fromJSON.getIntValue("id"));
            message.setLastMsgTime(fromJSON.getString("lastMsgTime"));
            message.setUnReadCount(fromJSON.getIntValue("unReadCount"));
            message.setUser(JsonModelParser.parseUserSummary(fromJSON));

            boolean needMove = false;
            int needMoveIndex = -1;
            // The loop does not break, so the last row with the same user id wins.
            for(int i = 0;i<messages.size();i++){
                if(messages.get(i).getUser().userId==message.getUser().userId){
                    needMoveIndex = i;
                    needMove = true;
                }
            }
            // Example: for rows [A, B, C] and an event from C, the result is [C, A, B]. A moved
            // thread's unread count becomes 0 or 1 from event.isRead, while a new thread keeps the
            // parsed count.
            if(needMove){
                messages.remove(needMoveIndex);
                messages.add(0,message);
                if(event.isRead){
                    message.setUnReadCount(0);
                }else {
                    message.setUnReadCount(1);
                }
            }else{
                messages.add(0,message);
            }

            // If no load has built the adapter yet, the bare MessageListAdapter is attached
            // without a WrapperAdapter.
            if (adapter == null) {
                adapter = new MessageListAdapter(this, messages, requestManager);
                ptrMessageRecycleview.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }


            // The list now has at least one row, so the list panel is shown.
            noNetworkLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
            ptrrListViewFrame.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
            if(!isStarted) {
                // The notification type comes from the top-level type field of the event JSON.
                NotificationHelper.showCustomNotification(MessageList.this, "您收到了一条私信", o.getIntValue("type"));
            }
            event.handled = true;
        }
    }

    /**
     * Runs only in day mode and does not check event.handled. Apart from that it updates the list
     * the same way as MessageReceivedEvent.
     */
    public void onEventMainThread(GreetEvent event) {
        if(!DFWCApplication.isNight ){
            JSONObject o = JSON.parseObject(event.json);

            MessageItem message = new MessageItem();
            JSONObject fromJSON = o.getJSONObject("message_v2");
            message.setId(fromJSON.getIntValue("id"));
            message.setLastMsgTime(fromJSON.getString("lastMsgTime"));
            message.setUnReadCount(fromJSON.getIntValue("unReadCount"));
            message.setUser(JsonModelParser.parseUserSummary(fromJSON));

            boolean needMove = false;
            int needMoveIndex = -1;
            for(int i = 0;i<messages.size();i++){
                if(messages.get(i).getUser().userId==message.getUser().userId){
                    needMoveIndex = i;
                    needMove = true;
                }
            }
            if(needMove){
                messages.remove(needMoveIndex);
                messages.add(0,message);
                if(event.isRead){
                    message.setUnReadCount(0);
                }else {
                    message.setUnReadCount(1);
                }
            }else{
                messages.add(0,message);
            }

            if (adapter == null) {
                adapter = new MessageListAdapter(this, messages, requestManager);
                ptrMessageRecycleview.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }


            noNetworkLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
            ptrrListViewFrame.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);

            if(!isStarted){
                // The text starts with the sender's nickname, and the notification type is fixed
                // at 1.
                NotificationHelper.showCustomNotification(MessageList.this, message.getUser().nickName + "给你打招呼", 1);
            }
            event.handled = true;
        }
    }

}
