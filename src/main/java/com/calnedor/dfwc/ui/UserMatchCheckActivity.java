/*
 * Gate screen shown before chatting with a user who is not yet matched. It reads a UserBaseInfo
 * from the launch intent and, when online and logged in, asks the server for the current match
 * status. It then either redirects to ChatActivity (status 3) or explains the state, with a button
 * image chosen by status 1. EventBus events replace userInfo with fresher data: ItemWrapper
 * redraws the screen and EntryListHolder opens the match dialog.
 */
package com.calnedor.dfwc.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.dialog.MatchDialog;
import com.calnedor.dfwc.event.EntryListHolder;
import com.calnedor.dfwc.event.ItemWrapper;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.personal.ChatActivity;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.sync.ChatManager;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 私信配对验证
 */
public class UserMatchCheckActivity extends BaseActivity {
	/**
	 * Outer-instance reference used where a Context is passed, e.g. to ChatActivity.start and
	 * MatchDialog.
	 */
	UserMatchCheckActivity self = this;
	UserBaseInfo userInfo;

	public static final void launch(Context context, UserBaseInfo userBaseInfo) {
		Intent intent = createIntent(context, userBaseInfo);
		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the
		// flag is set only in that branch.
		if (context instanceof Activity) {
			((Activity)context).startActivity(intent);
		} else {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	public static Intent createIntent(Context context, UserBaseInfo userBaseInfo) {
		Intent intent = new Intent(context, UserMatchCheckActivity.class);
		// onCreate reads the object back under this same key, so both keys must match.
		intent.putExtra("userbaseinfo", userBaseInfo);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.au);
		rootView = findViewById(R.id.jg);
		ButterKnife.bind(this);

		Intent intent = getIntent();
		if (intent != null) {
			userInfo = intent.getParcelableExtra("userbaseinfo");
		}

		// Without a user there is nothing to show, so the screen closes. The listeners and
		// EventBus registration below still run, and onDestroy unregisters.
		if (userInfo == null) {
			finish();
		} else {
			// The server check is skipped offline or when logged out; refreshView still draws from
			// the intent data.
			if (NetworkUtils.isAvailable() && DFWCApplication.isLogin)
				queryMatchStatus(DFWCApplication.userNo, userInfo.userId);
			refreshView();
		}

		ivBack.setOnClickListener(new BackPressClickListener(this));
		actionBtn.setOnClickListener(new BottomActionClickListener(this));
		
		EventBus.getDefault().register(this);
	}
	
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	EventBus.getDefault().unregister(this);
    }

	@Override
	protected void onResume() {
		super.onResume();
		// The page name must be identical in onPageStart and onPageEnd so the analytics session
		// pairs up.
		MobclickAgent.onPageStart("私信配对验证");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("私信配对验证");
		MobclickAgent.onPause(this);
	}

	/**
	 * 更新用户状态
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ItemWrapper item) {
		// Events for other users are ignored. A matching event replaces the whole userInfo, so a
		// status of 3 redirects to chat.
		if (userInfo != null && userInfo.userId == item.item.userId) {
			userInfo = item.item;
			refreshView();
		}
	}

	/**
	 * 更新列表最新数据
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EntryListHolder entryListHolder) {
		// Stops at the first entry with the same userId. If no entry matches, nothing changes and
		// no dialog opens.
		List<UserBaseInfo> list = entryListHolder.getItems();
		int size = list.size();
		for (int i = 0; i < size; i++) {
			if (list.get(i).userId == userInfo.userId) {
				userInfo = list.get(i);
				showMatchDialog(userInfo);
				break;
			}
		}
	}

	@BindView(R.id.lx) ImageView msgIconIv;
	@BindView(R.id.lv) TextView msgTv1;
	@BindView(R.id.ly) TextView msgTv2;
	@BindView(R.id.lz) ImageView actionBtn;
	@BindView(R.id.gp) View ivBack;
	private View rootView;
	private MatchDialog matchDialog;

	/**
	 * Status 3 leaves the screen for chat. Any other status draws the avatar and messages, and
	 * status 1 selects the already-liked image and text.
	 */
	final void refreshView() {
		if (userInfo.matchStatus == 3) {
			// 已经配对成功了，跳转到聊天界面
			ChatActivity.start(self, userInfo);
			finish();
		} else {
			// 加载图片
			Glide.with(this)
					.load(userInfo.avatar.smallPic.url)
					.placeholder(R.drawable.avm)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.centerCrop()
					.into(msgIconIv);

			msgTv1.setText(Html.fromHtml("你们还未<font color='#eb6245'>配对成功</font>，无法进行私信聊天哦~"));
			if (isAnonymousLiked()) {
				actionBtn.setImageResource(R.drawable.all);
				msgTv2.setText(Html.fromHtml("你已经<font color='#feae24'>匿名</font>对Ta表示喜欢，在Ta也对你表示喜欢后，你们将配对成功！"));
			} else {
				actionBtn.setImageResource(R.drawable.alm);
				msgTv2.setText(Html.fromHtml("你可以先<font color='#feae24'>匿名</font>对Ta表示喜欢，如果Ta也刚好喜欢你的话，你们就将配对成功！"));
			}
		}
	}

	/**
	 * True only for matchStatus 1; e.g. status 0 or 2 returns false and shows the invitation to
	 * like anonymously.
	 */
	final boolean isAnonymousLiked() {
		boolean isLike = false;
		if (userInfo.matchStatus == 1) {
			isLike = true;
		}
		return isLike;
	}

	final void likeUser() {
		sendLikeRequest(true);
	}

	/**
	 * Only asks for confirmation; what happens on confirm is left to AlertDismissCallback.
	 */
	final void confirmUnlike() {
		showAlert("您确定不再喜欢Ta？", "确定", "取消", new AlertDismissCallback(this));
	}

	/**
	 * true calls queryByTwoIdsB and false calls queryByTwoIdsC, each with the current user number
	 * and target id. One UserMatchSubscriber, told which request was sent, receives either result
	 * on the main thread.
	 */
	void sendLikeRequest(boolean like) {
		showLoading();
		UserMatchSubscriber matchSubscriber = new UserMatchSubscriber(this, like);
		addSubscription(like ?
				HttpMethods.getInstance().queryByTwoIdsB((long) DFWCApplication.userNo, userInfo.userId)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(matchSubscriber)
				: HttpMethods.getInstance().queryByTwoIdsC((long) DFWCApplication.userNo, userInfo.userId)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(matchSubscriber));
	}

	void showMatchDialog(UserBaseInfo userBaseInfo) {
		// A visible dialog is left alone, so repeated list events do not stack dialogs. A hidden
		// one is rebound to the new user data.
		if (matchDialog != null && matchDialog.isShowing()) {
			return;
		}

		if (matchDialog == null) {
			matchDialog = new MatchDialog(self, userBaseInfo);
			matchDialog.setListener(new ChatSelectListener(this));
		} else {
			matchDialog.bind(userBaseInfo);
		}
		matchDialog.setOnDismissListener(new FinishOnDismissListener(this));
		matchDialog.show();
	}

	private void queryMatchStatus(int userNo, long targetUserId) {
		CheckSubscriber checkSubscriber = new CheckSubscriber(this);
		// The response is mapped by UserInfoMapper on an io thread and delivered on the main
		// thread. The subscriber itself is registered with addSubscription.
		HttpMethods.getInstance()
				.queryByIntAndId(userNo, targetUserId)
				.observeOn(Schedulers.io())
				.map(new UserInfoMapper(this))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(checkSubscriber);
		addSubscription(checkSubscriber);
	}

	void showTip(String msg) {
		TopTipPopup topTipPopup = new TopTipPopup(this);
		topTipPopup.createPopup(msg);
		topTipPopup.showBelow(rootView);
	}

	/**
	 * Shows loading, then runs markThreadRead for the given cid on an io thread and hands the
	 * outcome to UnmatchSubscriber on the main thread.
	 */
	void unmatchUser(long cid) {
		showLoading();
		Subscription subscription = ChatManager.getInstance()
				.markThreadRead(DFWCApplication.userNo, cid)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new UnmatchSubscriber(this));
		addSubscription(subscription);
	}

}
