/*
 * Screen that lists the user's contacts in a pull-to-refresh RecyclerView with a load-more
 * wrapper. onCreate binds the views and wires the listeners. If the network is up, it then shows
 * the loading pane and calls loadPage for the first page, whose result reaches a
 * ContactLoadSubscriber on the main thread. parseContacts turns JSON records into MessageItems,
 * and refreshAdapter builds or updates the adapters. Every visibility change in this class sets
 * all four panes (list, loading, empty, network error) together, with exactly one visible.
 */
package com.calnedor.dfwc.personal;

import android.content.Context;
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.ContactAdapter;
import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.model.MessageItem;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.views.AnimImageView;
import com.calnedor.dfwc.views.CustomPtrHeader;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ContactActivity extends BaseActivity {

    /**
     * Anchor view: showTip places each TopTipPopup below this title bar.
     */
    @BindView(R.id.dv)
    RelativeLayout lvTitle;

    @BindView(R.id.fp)
    ImageView ivBack;

    @BindView(R.id.fr)
    RecyclerView ptrRecycleview;
    @BindView(R.id.fq)
    PtrClassicFrameLayout ptrrListViewFrame;

    //no more
    LinearLayout emptyLayout;
    @BindView(R.id.ok)
    ImageView ivRelationListNone;
    @BindView(R.id.ol)
    TextView tvRelationListNone;

    //loading
    LinearLayout loadingLayout;
    @BindView(R.id.xl)
    AnimImageView aivLoading;
    @BindView(R.id.xm)
    TextView tvLoading;

    //networkerror
    LinearLayout networkErrorLayout;
    @BindView(R.id.za)
    ImageView ivWifi;
    @BindView(R.id.zb)
    TextView networktip;
    @BindView(R.id.zc)
    TextView tvNetworktip2;
    @BindView(R.id.zd)
    ImageView btnRtryRequest;

    /**
     * Glide manager tied to this activity's lifecycle, handed to ContactAdapter for image loading.
     */
    private RequestManager requestManager;
    /**
     * True between onStart and onStop.
     */
    private boolean started;

    TopTipPopup tipView;

    Context context;

    /**
     * The list handed to ContactAdapter when it is first built; parseContacts does not write here,
     * and refreshAdapter picks the empty pane from its size.
     */
    List<MessageItem> contacts = new ArrayList<MessageItem>();
    /**
     * parseContacts only appends here and nothing in this class clears it, so repeated calls
     * accumulate entries.
     */
    List<MessageItem> parsedContacts = new ArrayList<MessageItem>();
    LoadMoreWrapperAdapter wrapperAdapter;
    private ContactAdapter adapter;
    boolean refreshing, loading, reachedEnd, loadMore;
    /**
     * Holds 10, the same count that loadPage passes to queryContact as a literal.
     */
    int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which finds the @BindView ids in the
        // inflated layout.
        setContentView(R.layout.a8);
        ButterKnife.bind(this);
        context = this;
        requestManager = Glide.with(this);

        // initViews must run before initListeners, because initListeners attaches a click listener
        // to networkErrorLayout, which initViews looks up.
        initViews();

        initListeners();

        // Without a network no request is sent; the error pane is shown instead, and tapping it
        // goes to ContactReloadClickListener.
        if (NetworkUtils.isNetworkAvailable()) {
            ptrrListViewFrame.setVisibility(View.INVISIBLE);
            networkErrorLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
            loadPage(DFWCApplication.userNo, 0);
        } else {
            ptrrListViewFrame.setVisibility(View.INVISIBLE);
            networkErrorLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
            networktip.setText("网络不可用");
        }
    }

    private void initViews() {
        // These three panes have no @BindView, so they are found by hand and stay null until this
        // runs.
        networkErrorLayout = (LinearLayout) findViewById(R.id.fs);
        loadingLayout = (LinearLayout) findViewById(R.id.ft);
        emptyLayout = (LinearLayout) findViewById(R.id.gk);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ptrRecycleview.setLayoutManager(layoutManager);
        // The RecyclerView's own size does not depend on its items, so item changes need not
        // relayout the RecyclerView itself.
        ptrRecycleview.setHasFixedSize(true);

        CustomPtrHeader ptrClassicHeader = new CustomPtrHeader(this);
        ptrrListViewFrame.setHeaderView(ptrClassicHeader);
        // The header is both the pull header view and a UI handler, so it receives the pull and
        // refresh state changes it draws.
        ptrrListViewFrame.addPtrUIHandler(ptrClassicHeader);
        ptrrListViewFrame.setEnabledNextPtrAtOnce(true);
    }

    private void initListeners() {

        ivBack.setOnClickListener(new ContactBackClickListener(this));

        networkErrorLayout.setOnClickListener(new ContactReloadClickListener(this));

        ptrRecycleview.addOnScrollListener(new ContactLoadMoreListener(this));

        ptrrListViewFrame.setPtrHandler(new ContactRefreshHandler(this));
    }

    /**
     * Each call makes a new subscriber and registers it through addSubscription; earlier requests
     * are not cancelled. The query is subscribed on an io thread and observed on the main thread,
     * so the subscriber can touch views directly. The values 0, 1 and 10 are fixed.
     */
    void loadPage(long userno, long mid) {
        ContactLoadSubscriber subscriber = new ContactLoadSubscriber(this);
        addSubscription(HttpMethods.getInstance()
                .queryContact(userno, 0, mid, 1, 10)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Maps each record to a MessageItem: the user summary from JsonModelParser, userdesc as
     * content, id as time, open_mobile as url and open_weixin as thumb. An empty array adds
     * nothing. A missing id gives time 0 through getLongValue, and missing text fields become
     * null.
     */
    void parseContacts(JSONArray records) {
        for (int i = 0; i < records.size(); i++) {
            JSONObject record = records.getJSONObject(i);
            UserBaseInfo user = JsonModelParser.parseUserSummary(record);
            MessageItem msg = new MessageItem();
            msg.user = user;
            msg.content = record.getString("userdesc");
            msg.time = record.getLongValue("id");
            msg.url = record.getString("open_mobile");
            msg.thumb = record.getString("open_weixin");
            parsedContacts.add(msg);
        }
    }

    /**
     * The first call builds ContactAdapter over contacts, wraps it in a LoadMoreWrapperAdapter,
     * installs the wrapper and sets the item and retry listeners. Later calls mark the wrapper as
     * having no more items and notify it. In both cases the inner adapter is then notified, and
     * the list pane shows, or the empty pane when contacts has size 0.
     */
    final void refreshAdapter() {
        if (adapter == null) {
            adapter = new ContactAdapter(this, contacts, requestManager);
            adapter.setRecommendListener(new ContactItemClickListener(this));
            wrapperAdapter = new LoadMoreWrapperAdapter();
            wrapperAdapter.setWrappedAdapter(adapter);
            ptrRecycleview.setAdapter(wrapperAdapter);
            wrapperAdapter.setRetryListener(new ContactRetryLoadListener(this));
        } else {
            wrapperAdapter.setHasMore(false);
            wrapperAdapter.notifyDataChanged();
        }
        adapter.notifyDataSetChanged();

        if (contacts.size() == 0) {
            networkErrorLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
            ptrrListViewFrame.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            networkErrorLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
            ptrrListViewFrame.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Skipped once the activity is finishing, since a popup on a window being torn down can fail;
     * each tip gets a fresh TopTipPopup.
     */
    void showTip(String tip) {
        if (!isFinishing()) {
            tipView = new TopTipPopup(context);
            tipView.createPopup(tip);
            tipView.showBelow(lvTitle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause, so that Umeng pairs the
        // two into one page visit.
        MobclickAgent.onPageStart("联系人");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("联系人");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
