/*
 * Lists the users who praised a status passed in the intent as "dynamic". onCreate binds the
 * views, wraps a FriendRecycleviewAdapter over the praisers list in a LoadMoreWrapperAdapter, and
 * attaches scroll, refresh, item, back and retry listeners. It then requests the first page if the
 * network is available, or shows the error view if not. Each request goes through
 * queryDynamicPraise; PraiseResponseMapper runs on an io thread and PraiseListSubscriber gets the
 * result on the main thread. parsePraiseList turns the "rows" array into loadedPraisers, and the
 * boolean flags and page fields are left for the listener and subscriber classes.
 */
package com.calnedor.dfwc.whitecollar;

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
import com.calnedor.dfwc.adapter.FriendRecycleviewAdapter;
import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserWithCount;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.views.AnimImageView;
import com.calnedor.dfwc.views.CustomPtrHeader;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 点赞名单
 */
public class PraiseMember extends BaseActivity {

    @BindView(R.id.a1a)
    ImageView ivPraiseMemberBack;
    @BindView(R.id.a19)
    LinearLayout llPraiseMemberBg;
    @BindView(R.id.nb)
    PtrClassicFrameLayout ptrListViewFrame;
    @BindView(R.id.dv)
    RelativeLayout lvTitle;
    @BindView(R.id.tp)
    RecyclerView praiseRecyclerview;
    @BindView(R.id.a1_)
    TextView tvPraiseMember;
    @BindView(R.id.a1b)
    View vPraiseMemberTitleLine;
    @BindView(R.id.tq)
    LinearLayout lvNoPraiseTip;
    @BindView(R.id.tr)
    ImageView ivNoPraiseIcon;
    @BindView(R.id.ts)
    TextView tvNoPraiseContent;
    @BindView(R.id.za)
    ImageView ivWifi;
    @BindView(R.id.zb)
    TextView networktip;
    @BindView(R.id.zc)
    TextView tvNetworktip2;
    @BindView(R.id.zd)
    ImageView btnRtryRequest;
    @BindView(R.id.xl)
    AnimImageView aivLoading;
    @BindView(R.id.xm)
    TextView tvLoading;
    /**
     * The adapter is given this list object itself, so praisers is what is shown; loadedPraisers
     * holds only the most recent parsed page.
     */
    List<UserWithCount> praisers = new ArrayList<>();
    List<UserWithCount> loadedPraisers = new ArrayList<>();
    StatusBean dynamicInfo;
    FriendRecycleviewAdapter adapter;
    LoadMoreWrapperAdapter wrapperAdapter;
    View errorView;
    View loadingView;
    private Bundle intentExtras;
    private String previousPage;
    private Context context;
    boolean requestSent;
    boolean isLoading;
    boolean isRefreshing;
    boolean isEnd;
    private int pageIndex = 1;
    int pageCount;
    private RequestManager requestManager;
    private TopTipPopup tipPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew);
        ButterKnife.bind(this);
        DFWCApplication.getInstance().pushActivity(this);
        context = this;
        // The intent must carry extras with a "dynamic" parcel, since initViews reads its
        // lastPraise and every request reads its statusId.
        intentExtras = getIntent().getExtras();
        previousPage = intentExtras.getString("previous");
        dynamicInfo = intentExtras.getParcelable("dynamic");
        // Must follow reading dynamicInfo, because initViews sets the title from it.
        initViews();
        requestManager = Glide.with(this);
        adapter = new FriendRecycleviewAdapter(PraiseMember.this, praisers, requestManager);
        wrapperAdapter = new LoadMoreWrapperAdapter();
        wrapperAdapter.setWrappedAdapter(adapter);
        praiseRecyclerview.setAdapter(wrapperAdapter);
        setupListeners();

        if (NetworkUtils.isNetworkAvailable()) {
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            // The first load passes 0 for both created and interval.
            loadPraisers(0, 0);
            requestSent = true;
        }else{
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.INVISIBLE);
            networktip.setText("网络不可用");
        }
        applyColorTheme();
    }

    private void applyColorTheme() {
        // Colours are ARGB ints with full alpha.
        llPraiseMemberBg.setBackgroundColor(0xfff3f0f0);
        lvTitle.setBackgroundColor(0xffffffff);
        tvPraiseMember.setTextColor(0xff2e2e2e);
        vPraiseMemberTitleLine.setBackgroundColor(0xffc3c3c3);
        praiseRecyclerview.setBackgroundColor(0xfff3f0f0);
        ivNoPraiseIcon.setImageResource(R.drawable.ay8);
        tvNoPraiseContent.setTextColor(0xffb9b9b9);
        ivWifi.setImageResource(R.drawable.b4y);
        networktip.setTextColor(0xff868686);
        tvNetworktip2.setTextColor(0xffa4a4a4);
        btnRtryRequest.setImageResource(R.drawable.akn);
        tvLoading.setTextColor(0xffb9b9b9);
    }

    private void setupListeners() {
        praiseRecyclerview.addOnScrollListener(new PraiseLoadMoreListener(this));
        adapter.setClickListener(new PraiseItemClickListener(this));
        ptrListViewFrame.setPtrHandler(new PraiseRefreshHandler(this));
        ivPraiseMemberBack.setOnClickListener(new PraiseBackClickListener(this));
        btnRtryRequest.setOnClickListener(new PraiseRetryClickListener(this));
    }

    /**
     * Always asks for page 1 with 15 rows and does not use pageIndex; created and interval are
     * passed both to the query and to the mapper.
     */
    void loadPraisers(final long created, final long interval) {
        requestPraiseList(dynamicInfo.statusId, dynamicInfo.type, 1, 15, created, interval);
    }

    private void requestPraiseList(long statusId, int type, final int page, final int size,
                                   final long created, final long interval) {
        // The subscriber is told the requested page size, 15 from loadPraisers.
        PraiseListSubscriber praiseListSubscriber = new PraiseListSubscriber(this, size);
        HttpMethods.getInstance().queryDynamicPraise(statusId, page, size, created, interval)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new PraiseResponseMapper(this, created, interval))
                .observeOn(AndroidSchedulers.mainThread()) // 响应返回主线程
                .subscribe(praiseListSubscriber);
        // The subscriber itself is registered with addSubscription.
        addSubscription(praiseListSubscriber);
    }

    /**
     * Clears loadedPraisers, then adds one UserWithCount per row. The user comes from
     * parseUserSummary and count is the row's "id" as an int, which fastjson's getIntValue gives
     * as 0 when absent. An empty "rows" leaves the list empty.
     */
    void parsePraiseList(JSONObject data) {
        JSONArray jsonArray = data.getJSONArray("rows");
        loadedPraisers.clear();
        int size = jsonArray.size();
        for (int i = 0; i < size; i++) {
            JSONObject row = jsonArray.getJSONObject(i);
            UserWithCount userWithCount = new UserWithCount();
            userWithCount.user = JsonModelParser.parseUserSummary(row);
            userWithCount.count = row.getIntValue("id");
            loadedPraisers.add(userWithCount);
        }
    }

    private void initViews() {
        loadingView = ButterKnife.findById(this, R.id.ft);
        errorView = ButterKnife.findById(this, R.id.io);
        networktip = ButterKnife.findById(this, R.id.zb);
        btnRtryRequest = ButterKnife.findById(this, R.id.zd);
        praiseRecyclerview.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        praiseRecyclerview.setLayoutManager(layoutManager);
        // The count comes from dynamicInfo.lastPraise, not from any loaded page; for 7 entries the
        // title reads "7人已赞".
        tvPraiseMember.setText(dynamicInfo.lastPraise.size() + "人已赞");

        // The header is set as the header view and also added as a UI handler so it receives
        // pull-state callbacks.
        CustomPtrHeader header = new CustomPtrHeader(this);
        ptrListViewFrame.setHeaderView(header);
        ptrListViewFrame.addPtrUIHandler(header);

        ptrListViewFrame.setEnabledNextPtrAtOnce(true);
        ptrListViewFrame.setLastUpdateTimeRelateObject(this);
    }

    /**
     * Only the back icon's id finishes the activity; any other id does nothing.
     */
    public void clickListeners(View v){
        switch(v.getId()){
            case R.id.a1a:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("点赞列表");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("点赞列表");
        MobclickAgent.onPause(this);
    }

    void showTip(String tip) {
        // Skipped while the activity is finishing; otherwise a new popup is shown below the title
        // bar.
        if(isFinishing()) return;
        tipPopup = new TopTipPopup(getBaseContext());
        tipPopup.createPopup(tip);
        tipPopup.showBelow(lvTitle);
    }

}
