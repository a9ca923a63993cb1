/*
 * Shows the user's withdrawal records in a pull-to-refresh RecyclerView, with separate loading,
 * no-network and empty layouts. onCreate binds views, wires the listener classes, and either
 * queries the first page or shows the no-network layout. queryRecords runs the request off the
 * main thread and hands results to WithdrawRecordSubscriber on it. parseRecords turns a JSON array
 * into PlaceInfo entries, and refreshRecords builds or updates the adapters and picks the visible
 * layout. In every branch shown, one of the four layouts is visible and the others are invisible.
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
import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;
import com.calnedor.dfwc.adapter.WithdrawRecordAdapter;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.model.PlaceInfo;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.views.AnimImageView;
import com.calnedor.dfwc.views.CustomPtrHeader;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordActivity extends BaseActivity {
    @BindView(R.id.fq)
    PtrClassicFrameLayout ptrrListViewFrame;
    @BindView(R.id.fr)
    RecyclerView ptrRecycleview;
    @BindView(R.id.ok)
    ImageView ivRelationListNone;
    @BindView(R.id.ol)
    TextView tvRelationListNone;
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
    @BindView(R.id.dv)
    RelativeLayout lvTitle;
    @BindView(R.id.fp)
    ImageView ivBack;
    /**
     * recordList is the list passed to WithdrawRecordAdapter, so refreshRecords shows its
     * contents; parseRecords appends to parsedRecords without clearing it.
     */
    List<PlaceInfo> recordList=new ArrayList<>();
    List<PlaceInfo> parsedRecords=new ArrayList<>();
    int pageSize=10;
    LoadMoreWrapperAdapter loadMoreAdapter;
    private boolean isStarted;
    private WithdrawRecordAdapter recordAdapter;
    private RequestManager glideRequestManager;
    private Context context;
    LinearLayout networkLayout;
    LinearLayout loadingLayout;
    LinearLayout noDataLayout;
    TopTipPopup tipDialog;
    boolean isRefreshing;
    boolean isLastPage;
    boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aw);
        // setContentView must precede ButterKnife.bind. initViews must precede initListeners,
        // because initListeners sets a click listener on networkLayout, which initViews assigns.
        ButterKnife.bind(this);
        context = this;
        glideRequestManager = Glide.with(this);
        initViews();
        initListeners();
        // Only the start state is chosen here: with a network, the loading layout is shown and the
        // first page is requested; without one, the no-network layout is shown with a tip.
        if (NetworkUtils.isNetworkAvailable()) {
            this.ptrrListViewFrame.setVisibility(View.INVISIBLE);
            this.networkLayout.setVisibility(View.INVISIBLE);
            this.loadingLayout.setVisibility(View.VISIBLE);
            this.noDataLayout.setVisibility(View.INVISIBLE);
            queryRecords(DFWCApplication.userNo, 0);
        } else {
            this.ptrrListViewFrame.setVisibility(View.INVISIBLE);
            this.networkLayout.setVisibility(View.VISIBLE);
            this.loadingLayout.setVisibility(View.INVISIBLE);
            this.noDataLayout.setVisibility(View.INVISIBLE);
            this.networktip.setText("网络不可用");
        }
    }


    private void initViews() {
        // These three layouts are looked up by id rather than bound, so they stay null until this
        // runs.
        this.loadingLayout = (LinearLayout) this.findViewById(R.id.ft);
        this.networkLayout = (LinearLayout) this.findViewById(R.id.fs);
        this.noDataLayout = (LinearLayout) this.findViewById(R.id.gk);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ptrRecycleview.setLayoutManager(layoutManager);
        ptrRecycleview.setHasFixedSize(true);
        // The same header is set as the header view and added as a UI handler, so it both draws
        // the header and receives the frame's pull callbacks.
        CustomPtrHeader header = new CustomPtrHeader(this);
        ptrrListViewFrame.setHeaderView(header);
        ptrrListViewFrame.addPtrUIHandler(header);
        ptrrListViewFrame.setEnabledNextPtrAtOnce(true);
    }

    private void initListeners() {
        this.ivBack.setOnClickListener(new WithdrawRecordCloseListener(this));
        this.networkLayout.setOnClickListener(new WithdrawRecordRetryListener(this));
        ptrRecycleview.addOnScrollListener(new WithdrawRecordLoadMoreListener(this));
        ptrrListViewFrame.setPtrHandler(new WithdrawRecordRefreshHandler(this));
    }

    /**
     * A fresh WithdrawRecordSubscriber is made per call; the request runs on the io scheduler and
     * results arrive on the Android main thread, so the subscriber may touch views.
     */
    void queryRecords(long userNo, long lastCreateTime) {
        WithdrawRecordSubscriber subscriber = new WithdrawRecordSubscriber(this);
        addSubscription(HttpMethods.getInstance().queryWithdrawRecord(userNo, 0, lastCreateTime, 1, 10)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
    /**
     * PlaceInfo holds aliaccount in name, name in address, createTime in tag, money in latitude
     * and counterfee in longitude, as WithdrawRecordAdapter reads them. A missing key
     * gives 0 for getLongValue and getFloatValue, and null for getString.
     */
    void parseRecords(JSONArray jsonArray){
        // An empty array adds nothing; if an element is null, data is null and the next read
        // throws.
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject data = jsonArray.getJSONObject(i);
            PlaceInfo record = new PlaceInfo();
            record.id=data.getLongValue("id");
            record.name=data.getString("aliaccount");
            record.address=data.getString("name");
            record.tag=data.getString("createTime");
            record.latitude=data.getFloatValue("money");
            record.longitude=data.getFloatValue("counterfee");
            parsedRecords.add(record);
        }
    }
    final void refreshRecords(){
        // A null recordAdapter marks the first call, which wraps it in a LoadMoreWrapperAdapter,
        // attaches that wrapper to the RecyclerView and sets its retry listener.
        if (recordAdapter == null) {
            recordAdapter = new WithdrawRecordAdapter(this,recordList,glideRequestManager);
            loadMoreAdapter = new LoadMoreWrapperAdapter();
            loadMoreAdapter.setWrappedAdapter(recordAdapter);
            ptrRecycleview.setAdapter(loadMoreAdapter);
            loadMoreAdapter.setRetryListener(new WithdrawRecordRefreshListener(this));
        } else {
            // Only later calls touch has-more; the first call leaves the wrapper's default.
            loadMoreAdapter.setHasMore(false);
            loadMoreAdapter.notifyDataSetChanged();
        }
        recordAdapter.notifyDataSetChanged();
        // An empty recordList shows only the empty layout, otherwise only the list frame; for
        // example, 3 records make the frame visible and hide the other three layouts.
        if (recordList.size()==0) {
            this.networkLayout.setVisibility(View.INVISIBLE);
            this.loadingLayout.setVisibility(View.INVISIBLE);
            this.ptrrListViewFrame.setVisibility(View.INVISIBLE);
            this.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            this.networkLayout.setVisibility(View.INVISIBLE);
            this.loadingLayout.setVisibility(View.INVISIBLE);
            this.ptrrListViewFrame.setVisibility(View.VISIBLE);
            this.noDataLayout.setVisibility(View.INVISIBLE);
        }
    }
    void showTip(String tip){
        // No popup is made for a finishing activity; otherwise a new TopTipPopup is created on
        // each call and shown below the title bar.
        if (!isFinishing()){
            tipDialog = new TopTipPopup(context);
            tipDialog.createPopup(tip);
            tipDialog.showBelow(lvTitle);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name, so the analytics agent
        // can time this screen.
        MobclickAgent.onPageStart("提现记录");
        //友盟的
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("提现记录");
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // isStarted is true only between onStart and onStop.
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
    }
}
