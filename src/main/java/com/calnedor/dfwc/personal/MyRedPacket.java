/*
 * Shows the user's red packet balance and a paged, pull-to-refresh list of red packet records.
 * onCreate shows a loading layout and fetches the balance and the first page together, or shows
 * the network error layout when offline. Parsed rows go into newRecords while the adapter displays
 * records, and refreshList builds or resets the adapters and switches the visible layouts.
 * loadPage fetches a further page, and separate listener and observer classes, each given this
 * activity, handle retry, refresh, load-more and navigation. Between onCreate and onDestroy it is
 * registered with EventBus, and each ScaleHolder event lowers the shown balance.
 */
package com.calnedor.dfwc.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.calnedor.dfwc.adapter.RedPacketAdapter;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.event.ScaleHolder;
import com.calnedor.dfwc.model.ScoredComment;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyRedPacket extends BaseActivity {


	@BindView(R.id.fr)  RecyclerView ptrRecycleview;
	@BindView(R.id.za)  ImageView ivWifi;
	@BindView(R.id.zc)  TextView tvNetworktip2;
	@BindView(R.id.zb)  TextView networktip;
	@BindView(R.id.zd)  ImageView btnRtryRequest;
	@BindView(R.id.xm)  TextView tvLoading;
	@BindView(R.id.xl)  AnimImageView aivLoading;
	@BindView(R.id.dv)  RelativeLayout lvTitle;
	@BindView(R.id.fp)  ImageView ivBack;
	@BindView(R.id.hi)  TextView tvWithdrawRecord;
	@BindView(R.id.fq)  PtrClassicFrameLayout ptrrListViewFrame;






	private RequestManager glideManager;
	private boolean isStarted;
	private View headerView;
	private TextView emptyText;
	TextView balanceView;
	LinearLayout networkErrorLayout;
	LinearLayout loadingLayout;
	TopTipPopup tipPopup;
	private Button retryButton;
	/**
	 * Package-private, like several fields here, so the listener and observer classes in this
	 * package that receive this activity can read and set them.
	 */
	boolean hasMore;
	boolean isLoading;
	boolean isRefreshing;
	LoadMoreWrapperAdapter  headerAdapter;

	/**
	 * parseRecords only appends here; the adapter reads records, which refreshList hands to
	 * RedPacketAdapter on its first call.
	 */
	List<ScoredComment> newRecords = new ArrayList<ScoredComment>();
	List<ScoredComment> records = new ArrayList<ScoredComment>();
	private RedPacketAdapter packetAdapter;
	/**
	 * The requests below pass the literal 10 rather than reading this field.
	 */
	int  pageSize = 10;
	int balance;

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ag);
		ButterKnife.bind(this);
		context = this;
		glideManager = Glide.with(this);
		initViews();
		setListeners();
		if (NetworkUtils.isNetworkAvailable()) {
			// The list stays hidden until refreshList makes it visible.
			ptrrListViewFrame.setVisibility(View.INVISIBLE);
			networkErrorLayout.setVisibility(View.INVISIBLE);
			loadingLayout.setVisibility(View.VISIBLE);

			// The first load starts from id 0.
			loadData(DFWCApplication.userNo, 0);
		} else {
			ptrrListViewFrame.setVisibility(View.INVISIBLE);
			networkErrorLayout.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.INVISIBLE);
			networktip.setText("网络不可用");

		}
		// Registered last in onCreate and unregistered in onDestroy, so ScaleHolder events reach
		// onEvent for the whole life of the activity.
		EventBus.getDefault().register(this);

	}
	private void initViews() {
		// Inflated without a parent, so the inflater gives it no layout params; full-width params
		// are set explicitly below.
		headerView = LayoutInflater.from(this).inflate(R.layout.f1, null);
		emptyText = (TextView) headerView.findViewById(R.id.a1m);
		retryButton = (Button) headerView.findViewById(R.id.a1l);
		balanceView = (TextView) headerView.findViewById(R.id.a1k);
		headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		networkErrorLayout = (LinearLayout) findViewById(R.id.fs);
		loadingLayout = (LinearLayout) findViewById(R.id.ft);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		ptrRecycleview.setLayoutManager(layoutManager);
		ptrRecycleview.setHasFixedSize(true);

		CustomPtrHeader  ptrHeader =new CustomPtrHeader(this);
		ptrrListViewFrame.setHeaderView(ptrHeader);
		ptrrListViewFrame.addPtrUIHandler(ptrHeader);
		ptrrListViewFrame.setEnabledNextPtrAtOnce(true);
	}

	private void setListeners() {

		ivBack.setOnClickListener(new RedPacketBackListener(this));

		networkErrorLayout.setOnClickListener(new RedPacketRetryListener(this));
		ptrRecycleview.addOnScrollListener(new RedPacketPullLoadListener(this));

		ptrrListViewFrame.setPtrHandler(new RedPacketRefreshHandler(this));
		//余额提现
		retryButton.setOnClickListener(new WithdrawNavListener(this));
		tvWithdrawRecord.setOnClickListener(new WithdrawRecordNavListener(this));
	}

	private void loadData(long userId, long id) {
		// zip emits only once both the balance and the first-page responses arrive, combining them
		// through RedPacketPairZipFunc for RedPacketPairObserver; an error from either request
		// ends the pair. The balance query uses the application's userNo, not the userId argument.
		Subscription subscription = Observable.zip(HttpMethods.getInstance().queryAccountBalance(DFWCApplication.userNo)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread()),
				HttpMethods.getInstance().queryRedPacketRecord(userId, 0, id, 1, 10)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread()),
				new RedPacketPairZipFunc(this)
		).subscribe(new RedPacketPairObserver(this));
		addSubscription(subscription);

	}

	/**
	 * Requests one page of records for maxId with the same fixed arguments as the first load,
	 * delivered to RedPacketObserver on the main thread.
	 */
	final void loadPage(long userId, long maxId) {
		RedPacketObserver observer = new RedPacketObserver(this);
		Subscription subscription =HttpMethods.getInstance().queryRedPacketRecord(userId, 0, maxId, 1, 10)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(observer);
		addSubscription(subscription);
	}



	/**
	 * Pairs two JSON objects so a single value can carry both.
	 */
	static class PacketPair {
		JSONObject first;
		JSONObject second;
		public PacketPair(JSONObject first, JSONObject second) {
			this.first = first;
			this.second = second;
		}
	}
	/**
	 * Each item is mapped onto a ScoredComment: the nested user object becomes the user, id is
	 * stored in time, total_fee in score and gmt_payment in text. For example, an item with id 42
	 * and total_fee 1.5 yields time 42 and score 1.5. Rows are appended to newRecords, which is
	 * not cleared here.
	 */
	void parseRecords(com.alibaba.fastjson.JSONArray  itemData) {
		for (int i = 0; i < itemData.size(); i++) {
			JSONObject orderItem = itemData.getJSONObject(i);
			JSONObject userData = orderItem.getJSONObject("user");
			UserBaseInfo baseInfo = JsonModelParser.parseUserSummary(userData);

			ScoredComment  redPacket = new ScoredComment();
			redPacket.user = baseInfo;
			redPacket.time = orderItem.getLongValue("id");
			redPacket.score = orderItem.getFloatValue("total_fee");
			redPacket.text = orderItem.getString("gmt_payment");
			newRecords.add(redPacket);
		}
	}
	final void refreshList() {
		// The first call builds the record adapter over records, wraps it with the header as the
		// empty view and installs it. Later calls instead turn off load-more and reset the
		// wrapper.
		if (packetAdapter == null) {
			packetAdapter = new RedPacketAdapter(this, records, glideManager);
			headerAdapter = new LoadMoreWrapperAdapter();
			headerAdapter.setEmptyView(headerView);
			headerAdapter.setEmptyEnabled(true);
			headerAdapter.setWrappedAdapter(packetAdapter);
			ptrRecycleview.setAdapter(headerAdapter);
			headerAdapter.setRetryListener(new RedPacketLoadMoreListener(this));
		}else{
			headerAdapter.setHasMore(false);
			headerAdapter.reset();
		}
		packetAdapter.notifyDataSetChanged();
		ptrrListViewFrame.setVisibility(View.VISIBLE);
		// Either way the loading and error layouts are hidden; only the empty text differs.
		if (records.size() == 0){
			networkErrorLayout.setVisibility(View.INVISIBLE);
			loadingLayout.setVisibility(View.INVISIBLE);
			emptyText.setVisibility(View.VISIBLE);
		} else {
			networkErrorLayout.setVisibility(View.INVISIBLE);
			loadingLayout.setVisibility(View.INVISIBLE);
			emptyText.setVisibility(View.GONE);
		}

		packetAdapter.notifyDataSetChanged();
	}


	void showTip(String tip) {
		// Skipped while the activity is finishing, so no popup is shown for a closing window.
		if(!isFinishing()) {
			tipPopup = new TopTipPopup(context);
			tipPopup.createPopup(tip);
			tipPopup.showBelow(lvTitle);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("红包");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("红包");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onStart() {
		super.onStart();
		// True only between onStart and onStop.
		this.isStarted = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		this.isStarted = false;
	}
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ScaleHolder holder) {
		// Subtracts the event's amount; for example, a balance of 100 and a scale of 30 shows 70.
		this.balance -= holder.getScale();
		balanceView.setText(String.valueOf(this.balance));
	}

}
