/*
 * Shows a user's home page as a header plus a list of status posts in a `RecyclerView`, for either
 * the signed-in user or another user passed in the launching `Intent`. `onCreate` reads the
 * intent, builds the adapter and layout manager, starts the network load, then wires scroll and
 * click listeners and registers for EventBus events. Each network request is an Rx chain that
 * parses on an io thread, delivers on the main thread and is registered through `addSubscription`.
 * Scroll position drives the title bar fade through `updateTitleBar` and `applyScrollProgress`.
 * The `onEvent` handlers patch `userInfo` or `dynamicItems` in place when follow, block, praise or
 * delete state changes elsewhere.
 */
package com.calnedor.dfwc.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.UserHomeDynamicAdapter;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.dialog.TipDialogFragment;
import com.calnedor.dfwc.event.FollowEvent;
import com.calnedor.dfwc.event.IdFlagHolder;
import com.calnedor.dfwc.event.IdHolder;
import com.calnedor.dfwc.event.ItemWrapper;
import com.calnedor.dfwc.event.EntryListHolder;
import com.calnedor.dfwc.event.OffsetHolder;
import com.calnedor.dfwc.event.SingleItemHolder;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.sync.ChatManager;
import com.calnedor.dfwc.util.DensityUtil;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.util.UserSessionManager;
import com.calnedor.dfwc.views.OverScrollerLinearLayoutManager;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserHomeActivity extends BaseActivity {

    /**
     * The user being shown. `readIntent` falls back to the session user when the intent carries
     * none. `loadData`, `refreshHeader` and the event handlers branch on this field.
     */
    UserBaseInfo userInfo;

    /**
     * Made visible by `loadData` while a page with no user info is being fetched.
     */
    @BindView(R.id.ft)
    View mLoadingView;


    /**
     * Read by `OtherHeadExpandViewBuilder`. When false, `ivDetail` stays invisible on another
     * user's page. When true, its visibility depends on `accountType`.
     */
    boolean hasDetail;

    /**
     * Opens the signed-in user's own page: a null `userInfo` makes `readIntent` use the session
     * user.
     */
    public static final void start(Context context) {
        start(context, null, false, null);
    }
    public static final void start(Context context, UserBaseInfo userInfo) {
        start(context, userInfo, false, null);
    }

    /**
     * From an `Activity`, the screen starts in that task, with a result when `requestCode` is
     * non-null. Any other context needs `FLAG_ACTIVITY_NEW_TASK` to start an activity, and
     * `requestCode` is ignored there.
     */
    public static final void start(Context context, UserBaseInfo userInfo, boolean readOnly, Integer requestCode) {
        Intent intent = createIntent(context, userInfo, readOnly);
        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            if (requestCode != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The result, if requested, goes to the fragment's own `onActivityResult` rather than the host
     * activity's.
     */
    public static final void startFromFragment(Fragment fragment, UserBaseInfo userInfo, boolean readOnly, Integer requestCode) {
        Intent intent = createIntent(fragment.getActivity(), userInfo, readOnly);
        if (requestCode != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);
        }
    }

    /**
     * The extra keys must match those read in `readIntent`. A null `userInfo` means the page shows
     * the signed-in user.
     */
    public static Intent createIntent(Context context, UserBaseInfo userInfo, boolean readOnly) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        intent.putExtra("userbaseinfo", userInfo);
        intent.putExtra("isReadOnly", readOnly);
        return intent;
    }
    UserHomeActivity self = this;
    /**
     * True when no user came in the intent. It selects the self header builder, the self back icon
     * and `UserHomeClickListener` for `ivDetail`.
     */
    boolean isSelf;
    /**
     * Passed to `adapter.setSelfMode`. In another user's header it swaps the action button for the
     * like and dislike buttons.
     */
    boolean isReadOnly;
    /**
     * Shared with the adapter by reference, so the event handlers edit it in place and then only
     * need to notify the adapter.
     */
    List<StatusBean> dynamicItems = new ArrayList<>();

    UserHomeDynamicAdapter adapter;
    OverScrollerLinearLayoutManager layoutManager;
    boolean refreshing;
    boolean loading;
    @BindView(R.id.lg)
    RecyclerView mRecyclerView;
    @BindView(R.id.jg)
    View userTitlebar;
    @BindView(R.id.gp)
    ImageView ivBack;
    @BindView(R.id.e2)
    TextView tvTitle;
    @BindView(R.id.lh)
    ImageView ivDetail;
    @BindView(R.id.lf)
    View topLine;
    @BindView(R.id.jk)
    View titlebarDivider;
    /**
     * Shown in `ivDetail` by `animateDetailIcon(true, ...)`, either rotated to a fixed angle or
     * animated through its callback.
     */
    private Drawable detailIcon;

    /**
     * The default `ivDetail` image. It is mutated so the tint that `applyScrollProgress` switches
     * does not change other uses of the same drawable resource.
     */
    private Drawable backIconTinted;

    /**
     * Order matters: `readIntent` sets `isSelf`, `isReadOnly` and `userInfo` for `initViews`.
     * `initViews` creates the adapter that `loadData` and the listener setup use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.as);
        ButterKnife.bind(this);
        ShareSDK.initSDK(this);
        readIntent();
        initViews();
        loadData();
        initScrollListeners();
        initClickListeners();
        // Registered last, so no event handler runs before `adapter` and `layoutManager` exist.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus from delivering to, and holding, a destroyed activity.
        super.onDestroy();
        ShareSDK.stopSDK(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("个人主页");
        MobclickAgent.onResume(this);
        // Forced, so the title bar is redrawn even when the scroll progress equals the cached
        // `titleProgress`.
        updateTitleBar(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人主页");
        MobclickAgent.onPause(this);
    }

    /**
     * Three outcomes. An intent with a user gives `isSelf` false. An intent without one uses the
     * session user with `isSelf` true. No intent at all uses the session user and also clears
     * `isReadOnly`.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            userInfo = intent.getParcelableExtra("userbaseinfo");
            isReadOnly = intent.getBooleanExtra("isReadOnly", false);
            if (userInfo == null) {
                userInfo = UserSessionManager.getUserInfo(this);
                isSelf = true;
            } else {
                isSelf = false;
            }
        } else {
            userInfo = UserSessionManager.getUserInfo(this);
            isSelf = true;
            isReadOnly = false;
        }
    }

    /**
     * The first argument to `loadDynamics` is the signed-in `userNo`, or 0 when logged out.
     * Without network the adapter shows its error state instead. Every branch ends in
     * `refreshHeader(true)`.
     */
    private void loadData() {
        if (userInfo != null) {
            if (NetworkUtils.isNetworkAvailable()) {
                if (DFWCApplication.isLogin) {
                    loadDynamics(DFWCApplication.userNo, userInfo.userId);
                } else {
                    loadDynamics(0, userInfo.userId);
                }
            } else {
                adapter.showNetworkError();
                adapter.notifyDataSetChanged();
            }
        } else {
            // With no user info and network, the loading view is shown and the list hidden. A
            // request is made only when someone is logged in, as the own id is then used for both
            // arguments.
            if (NetworkUtils.isNetworkAvailable()) {
                mLoadingView.setVisibility(View.VISIBLE);
                adapter.setDataVisible(false);
                if (DFWCApplication.isLogin) {
                    loadDynamics(DFWCApplication.userNo, DFWCApplication.userNo);
                }
            } else {
                adapter.showNetworkError();
                adapter.notifyDataSetChanged();
            }
        }
        refreshHeader(true);
    }

    /**
     * Also the point where the header content is chosen: a self or other-user `ExtraViewProvider`
     * is installed on the adapter according to `isSelf`.
     */
    private void initViews() {
        layoutManager = new UserHomeLayoutManager(this, this);
        mRecyclerView.setLayoutManager(layoutManager);
        // A null item animator disables item animations, so the frequent `notifyDataSetChanged`
        // calls redraw rows without change animations.
        mRecyclerView.setItemAnimator(null);
        adapter = new UserHomeDynamicAdapter(this, com.bumptech.glide.Glide.with(this), dynamicItems, userInfo);
        adapter.setEmptyHintForOthers(isSelf);
        adapter.setSelfMode(isReadOnly);
        mRecyclerView.setAdapter(adapter);
        ivBack.setOnClickListener(new FinishClickListener(this));
        detailIcon = ContextCompat.getDrawable(self, R.drawable.ako);
        if (isSelf) {
            backIconTinted = ContextCompat.getDrawable(self, R.drawable.aln);
            backIconTinted = tintDrawable(backIconTinted, ContextCompat.getColorStateList(self, R.color.dc)).mutate();
            adapter.setExtraViewProvider(new SelfHeadExpandViewBuilder());
        } else {
            backIconTinted = ContextCompat.getDrawable(self, R.drawable.aht);
            backIconTinted = tintDrawable(backIconTinted, ContextCompat.getColorStateList(self, R.color.dc)).mutate();
            adapter.setExtraViewProvider(new OtherHeadExpandViewBuilder());
        }
        // `ivDetail` starts hidden with the tinted back icon; the header builders later decide its
        // visibility.
        ivDetail.setImageDrawable(backIconTinted);
        ivDetail.setVisibility(View.INVISIBLE);
        // Mutated so the alpha changes made in `applyScrollProgress` affect only this title bar's
        // background.
        userTitlebar.getBackground().mutate();
    }

    /**
     * Needs both `layoutManager` and `adapter`, so it must run after `initViews`.
     */
    private void initScrollListeners() {
        mRecyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        layoutManager.setOverScrollListener(new HomeSwipeListener(this));
        adapter.setLoadMoreListener(new LoadMoreListener(this));
    }

    private void initClickListeners() {
        adapter.setDynamicClickListener(new DynamicMoreClickListener(this));
        adapter.setViewClickListener(new DynamicItemClickListener(this));

        adapter.setDynamicSelectListener(new CategoryOpenListener(this));
        adapter.setItemClickListener(new UserHomeDynamicItemListener(this));

        adapter.setInteractionListener(new LoginRequiredCallback(this));
        // The top-right button opens `UserHomeClickListener` on the own page and
        // `MoreActionClickListener` on another user's page.
        if (isSelf) {
            ivDetail.setOnClickListener(new UserHomeClickListener(this));
        } else {
            ivDetail.setOnClickListener(new MoreActionClickListener(this));
        }
    }

    /**
     * Shows the loading state, runs the `markThreadRead` call for the signed-in user and `userId`
     * on an io thread, and handles the result on the main thread.
     */
    void requestUnmatch(long userId) {
        showLoading();
        addSubscription(ChatManager.getInstance().markThreadRead(DFWCApplication.userNo, userId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new UserBaseInfoSubscriber(this)));
    }

    /**
     * The dialog text and its single item depend on `userInfo.shielded`: it offers removal from
     * the blacklist when set and adding to it otherwise. `ShieldToggleListener` handles the pick.
     */
    final void showBlacklistDialog() {
        TipDialogFragment.Builder builder = TipDialogFragment.createBuilder(self, getSupportFragmentManager());
        builder.setCancelButtonTitle("取消");
        ArrayList<com.b.a.a_2.a_3> list = new ArrayList<>();
        if (userInfo.shielded) {//取消拉黑
            builder.setTitle("取消拉黑后对方将能向你进行私信、评论、关注");
            builder.setContent("是否确定将对方从黑名单移除");
            // Item text size is 17dp converted to pixels for the current screen density.
            list.add(new com.b.a.a_2.a_3(0, "取消拉黑", 0xFF2E2E2E, DensityUtil.dp2px(self, 17.0F)));
        } else {
            builder.setTitle("你们将自动解除关注关系，Ta不能再关注你或给");
            builder.setContent("你发评论、私信");
            list.add(new com.b.a.a_2.a_3(0, "加入黑名单", 0xFF2E2E2E, DensityUtil.dp2px(self, 17.0F)));
        }
        builder.setListener(new ShieldToggleListener(this));
        builder.setItems(list);
        builder.setCancelableOnTouchOutside(true).show();
    }

    /**
     * Passes `userId` and `nickname` as extras for the detail screen.
     */
    final void openUserDetail() {
        Intent intent = new Intent(self, UserDetailInfoActivity.class);
        intent.putExtra("userId", userInfo.userId);
        intent.putExtra("nickname", userInfo.nickName);
        startActivity(intent);
    }

    /**
     * Posted to the view's queue, so it runs after any pending layout pass.
     */
    final void scrollToTop() {
        mRecyclerView.post(new RefreshRunnable(this));
    }

    /**
     * Not forced, so `applyScrollProgress` skips redrawing when the progress has not changed.
     */
    final void refreshFromPull() {
        updateTitleBar(false);
    }

    /**
     * progress = -childTop / (viewHeight - 50dp). Example: top -75px, height 300px, 50dp = 150px
     * at density 3, giving 75/150 = 0.5. A missing or zero-height child gives 0. When the layout
     * header row is not the first visible item, progress stays 1.
     */
    private void updateTitleBar(boolean force) {
        float progress = 1f;
        if (layoutManager.isFirstItemVisible()) {
            View child = layoutManager.getChildAt(0);
            if (null != child && child.getHeight() > 0) {
                View headerView = layoutManager.findContainingItemView(child);
                progress = (1f * -child.getTop()) / (headerView.getHeight() - DensityUtil.dp2px(self, 50.0F));
            } else {
                progress = 0;
            }
        }
        applyScrollProgress(progress, force);
    }

    /**
     * The last applied progress. Starting at -1 guarantees the first call applies its value.
     * `animateDetailIcon` reapplies it when restoring the back icon.
     */
    private float titleProgress = -1;

    // Fades the title bar in as the header scrolls out of view
    private void applyScrollProgress(float progress, boolean force) {
        // Clamps to [0, 1], since a header pulled down or scrolled far past 50dp can give values
        // outside that range.
        if (progress < 0) progress = 0;
        else if (progress > 1f) progress = 1f;

        // The divider appears only when the header is fully scrolled away.
        if (1f == progress) {
            titlebarDivider.setVisibility(View.VISIBLE);
        } else {
            titlebarDivider.setVisibility(View.GONE);
        }
        // Redraws only when the progress changed or the call is forced.
        if (titleProgress != progress || force) {
            titleProgress = progress;
            // First half fades the round button backgrounds out; second half fades the bar and
            // title in. At progress 0.25, alpha 0.5 gives button backgrounds 127 with a
            // transparent bar and hidden title. At 0.75, alpha 0.5 gives bar background 127 and
            // title alpha 0.5.
            if (progress < 0.5f) {
                ivBack.setImageResource(R.drawable.als);
                float alpha = 1f - progress * 2f;
                ivBack.getBackground().setAlpha((int) (alpha * 255));
                ivDetail.getBackground().setAlpha((int) (alpha * 255));
                userTitlebar.getBackground().setAlpha(0);
                tvTitle.setVisibility(View.INVISIBLE);
                DrawableCompat.setTint(backIconTinted, ContextCompat.getColor(self, R.color.dc));
            } else {
                // A forced call leaves the back button image as it is in this half.
                if (!force) ivBack.setImageResource(R.drawable.aj8);
                float alpha = (progress - 0.5f) * 2f;
                ivBack.getBackground().setAlpha(0);
                ivDetail.getBackground().setAlpha(0);
                userTitlebar.getBackground().setAlpha((int) (alpha * 255));
                tvTitle.setAlpha(alpha);
                tvTitle.setVisibility(View.VISIBLE);
                DrawableCompat.setTint(backIconTinted, ContextCompat.getColor(self, R.color.dd));
            }
        }
    }

    /**
     * Passing -1 means no fixed rotation, so a shown icon runs through its drawable callback
     * instead.
     */
    void updateDetailIcon(boolean show) {
        animateDetailIcon(show, -1f);
    }

    /**
     * A non-negative `rotationPrecent` sets a fixed angle: 0.25 gives 90 degrees. Hiding acts only
     * if `ivDetail` is not already showing `backIconTinted`. It then reapplies the cached
     * progress, forced, to restore the button backgrounds, clears rotation and puts the back icon
     * back.
     */
    void animateDetailIcon(boolean show, float rotationPrecent) {
        if (show) {
            ivDetail.setImageDrawable(detailIcon);
            if (rotationPrecent >= 0) {
                detailIcon.setCallback(null);
                ivDetail.setRotation(360f * rotationPrecent);
            } else {
                // Attaching `ivDetail` as callback and calling `setVisible(true, true)` lets the
                // drawable invalidate the view and restart any animation it has.
                detailIcon.setCallback(ivDetail);
                detailIcon.setVisible(true, true);
            }
            ivDetail.getBackground().setAlpha(0);
        } else {
            if (!backIconTinted.equals(ivDetail.getDrawable())) {
                applyScrollProgress(titleProgress, true);
                ivDetail.setRotation(0);
                ivDetail.setImageDrawable(backIconTinted);
            }
        }
    }

    /**
     * Always hands the current `userInfo` to the adapter. A full list refresh happens only when
     * the flag is true. The title falls back to a fixed page name when there is no user.
     */
    void refreshHeader(boolean loadDynamics) {
        adapter.setUserInfo(userInfo);
        if (loadDynamics) adapter.notifyDataSetChanged();
        if (userInfo != null) {
            tvTitle.setText(userInfo.nickName);
        } else {
            tvTitle.setText("个人主页");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ItemWrapper item) {
        // Ignored unless it concerns the user on this page.
        if (userInfo == null || userInfo.userId != item.item.userId) {
            return;
        }
        userInfo = item.item;
        // Every loaded post gets the new profile copied into its own `userBaseInfo`, so list rows
        // match the header.
        if (dataLoaded) {
            int size = dynamicItems.size();
            for (int i = 0; i < size; i++) {
                dynamicItems.get(i).userBaseInfo.copyFrom(userInfo);
            }
        }
        refreshHeader(false);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SingleItemHolder item) {
        // Only the first post with the same `statusId` is updated. Its reply list, last praise,
        // praise flag and love count are copied. The adapter is notified only on a match.
        if (null == item || null == item.item || !dataLoaded) return;
        int size = dynamicItems.size();
        boolean hit = false;
        for (int i = 0; i < size; i++) {
            StatusBean currentItem = dynamicItems.get(i);
            if (currentItem.statusId == item.item.statusId) {
                hit = true;
                currentItem.replys = item.item.replys;
                currentItem.lastPraise = item.item.lastPraise;
                currentItem.isPraise = item.item.isPraise;
                currentItem.loveCount = item.item.loveCount;
                break;
            }
        }
        if (hit) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OffsetHolder itemOffset) {
        // Removes the first post whose `statusId` equals the event's offset. Breaking right after
        // the removal keeps the loop off the shifted indices.
        if (null == itemOffset || null == dynamicItems || null == adapter) return;
        int size = dynamicItems.size();
        boolean hit = false;
        for (int i = 0; i < size; i++) {
            if (dynamicItems.get(i).statusId == itemOffset.offset) {
                dynamicItems.remove(i);
                hit = true;
                break;
            }
        }
        if (hit) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdHolder itemId) {
        // Same removal as the `OffsetHolder` handler, matched on the event's id.
        if (null == itemId || null == dynamicItems || null == adapter) return;
        int size = dynamicItems.size();
        boolean hit = false;
        for (int i = 0; i < size; i++) {
            if (dynamicItems.get(i).statusId == itemId.id) {
                dynamicItems.remove(i);
                hit = true;
                break;
            }
        }
        if (hit) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdFlagHolder holder) {
        // For this page's user: enabled sets `matchStatus` to 0, disabled sets it to 1.
        if (holder.getId() == userInfo.userId) {
            if (holder.isEnabled()) {
                userInfo.matchStatus = 0;
            } else {
                userInfo.matchStatus = 1;
            }
            refreshHeader(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent followEvent) {
        // The other party is whichever side of the event is not the signed-in user. For example,
        // with `userNo` 5, an event from 5 to 9 resolves to 9, and one from 9 to 5 also resolves
        // to 9.
        long resolveUerId;
        if (DFWCApplication.userNo == followEvent.getFromUserId()) {
            resolveUerId = followEvent.getToUserId();
        } else {
            resolveUerId = followEvent.getFromUserId();
        }
        if (resolveUerId == userInfo.userId) {
            // `matchStatus` goes to 0 either way. For a block, `shielded` becomes false when the
            // other party was the sender and true when the signed-in user sent it. A non-block
            // event clears `shielded`.
            if (followEvent.isBlocked()) {
                userInfo.matchStatus = 0;
                if (resolveUerId == followEvent.getFromUserId()) {
                    userInfo.shielded = false;
                } else {
                    userInfo.shielded = true;
                }
            } else {
                userInfo.matchStatus = 0;
                userInfo.shielded = false;
            }
            refreshHeader(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EntryListHolder holder) {
        // Copies `matchStatus` from the first entry with this page's user id, and refreshes only
        // when one is found.
        List<UserBaseInfo> list = holder.getItems();
        int size = list.size();
        boolean find = false;
        for (int i = 0; i < size; i++) {
            if (list.get(i).userId == userInfo.userId) {
                find = true;
                userInfo.matchStatus = list.get(i).matchStatus;
                break;
            }
        }
        if (find) {
            refreshHeader(true);
        }
    }

    /**
     * Gates the `ItemWrapper` and `SingleItemHolder` handlers, which touch the loaded posts only
     * once this is set.
     */
    boolean dataLoaded;
    boolean reachedEnd;

    /**
     * The request is parsed by `UserInfoParser` on an io thread and delivered to a
     * `DynamicPageSubscriber` on the main thread. The subscriber is registered for cleanup once
     * subscribed.
     */
    void loadDynamics(int userType, long userId) {
        DynamicPageSubscriber dynamicsSubscriber = new DynamicPageSubscriber(this, userId);
        HttpMethods.getInstance().queryByIntAndId(userType, userId)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new UserInfoParser(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(dynamicsSubscriber);
        addSubscription(dynamicsSubscriber);
    }

    /**
     * Requests page 1 of 10 rows after the given `readId`/`readTime` cursor, with request source
     * 0. Returns false, sending nothing, when there is no user.
     */
    boolean loadDynamicPage(String readId, String readTime) {
        if (userInfo != null) {
            requestDynamicPage(userInfo.userId, 0, 1, 10, readId, readTime);
            return true;
        }
        return false;
    }

    /**
     * A fresh `workingItems` list per request is filled by `UserDynamicsMapper` on the io thread
     * and read by `DynamicListSubscriber` on the main thread. Requests therefore never share a
     * buffer. `rows` is also handed to the subscriber.
     */
    final void requestDynamicPage(long userId, int requestFrom, int page, int rows, String readId, String readTime) {
        ArrayList<StatusBean> workingItems = new ArrayList<>();
        DynamicListSubscriber listSubscriber = new DynamicListSubscriber(this, workingItems, rows);
        HttpMethods.getInstance().queryUserDynamicByTime(DFWCApplication.userNo, userId, page, rows, readId, readTime)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new UserDynamicsMapper(this, workingItems))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(listSubscriber);
        addSubscription(listSubscriber);
    }

    void parseDynamics(final JSONObject result, ArrayList<StatusBean> itemList) {
        // Cleared first, so the list holds exactly this response's rows. A missing or empty `rows`
        // array leaves it empty.
        itemList.clear();
        final JSONArray ilsObj = result.getJSONArray("rows");
        if (null != ilsObj && ilsObj.size() > 0) {
            for (int i = 0; i < ilsObj.size(); i++) {
                itemList.add(JsonModelParser.parseDynamic(ilsObj.getJSONObject(i)));
            }
        }
    }

    /**
     * Sends `delDynamic` for the given id. Here the subscriber is registered before the chain is
     * subscribed.
     */
    void loadFollowState(int userId, int requestFrom) {
        DynamicDeleteSubscriber deleteSubscriber = new DynamicDeleteSubscriber(this, userId);
        addSubscription(deleteSubscriber);
        HttpMethods.getInstance().delDynamic(userId)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new ResultCodeMapper(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(deleteSubscriber);
    }

    /**
     * Only `observeOn(main)` is applied, so the call runs wherever `setThreadMuted` schedules it.
     * `toBlock` is passed to the subscriber as well.
     */
    void changeBlacklist(final long from, final long to, boolean toBlock) {
        BlacklistSubscriber blacklistSubscriber = new BlacklistSubscriber(this, toBlock);
        ChatManager.getInstance()
                .setThreadMuted(from, to, toBlock)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(blacklistSubscriber);
        addSubscription(blacklistSubscriber);
    }

    /**
     * Sends `shieldDynamic` from `from` to `to` and passes `to` on to `EventPostSubscriber`.
     */
    void changeFollow(final long from, final long to) {
        EventPostSubscriber followSubscriber = new EventPostSubscriber(this, to);
        HttpMethods.getInstance().shieldDynamic(from, to)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new ResponseCodeMapper(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(followSubscriber);
        addSubscription(followSubscriber);
    }

    /**
     * `like` picks the praise or cancel-praise call. Both share the same mapper and subscriber.
     */
    void changeRelation(int statusId, int type, int otherUserId, boolean like) {
        StatusSubscriber relationSubscriber = new StatusSubscriber(this);
        (like ? HttpMethods.getInstance().dynamicPraise(statusId, otherUserId) : HttpMethods.getInstance().dynamicCancelPraise(statusId, otherUserId))
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new ResponseCodeMapperCopy(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(relationSubscriber);
        addSubscription(relationSubscriber);
    }

    void showTip(String tip) {
        // Skipped while finishing, when the window may no longer accept a popup.
        if (isFinishing()) {
            return;
        }
        final TopTipPopup tipPopup = new TopTipPopup(getBaseContext());
        tipPopup.createPopup(tip);
        tipPopup.showBelow(topLine);
    }

    /**
     * Builds the header extra for another user's page. The view is inflated and bound on the first
     * call only, then reused. Read-only mode shows the like and dislike buttons. Otherwise one
     * action button shows, with its image and listener chosen by `shielded`. The button keeps its
     * space but is hidden (INVISIBLE) when `matchStatus` is -1.
     */
    public class OtherHeadExpandViewBuilder implements UserHomeDynamicAdapter.ExtraViewProvider {
        final UserHomeActivity activity = UserHomeActivity.this;
        View headerView;

        @BindView(R.id.a6d)
        View btnDislike;
        @BindView(R.id.a6e)
        View btnLike;
        @BindView(R.id.lz)
        ImageView actionBtn;

        @Override
        public View provideExtraView(UserBaseInfo userInfo) {
            if (null == headerView) {
                headerView = getLayoutInflater().inflate(R.layout.g4, null);
                ButterKnife.bind(this, headerView);
            }
            if (isReadOnly) {
                ivDetail.setVisibility(View.VISIBLE);
                btnDislike.setVisibility(View.VISIBLE);
                btnLike.setVisibility(View.VISIBLE);
                actionBtn.setVisibility(View.GONE);
                actionBtn.setOnClickListener(null);
                btnDislike.setOnClickListener(new CloseWithResultOneListener(this));
                btnLike.setOnClickListener(new CloseWithResultTwoListener(this));
            } else {
                btnDislike.setVisibility(View.GONE);
                btnLike.setVisibility(View.GONE);
                actionBtn.setVisibility(View.VISIBLE);
                btnLike.setOnClickListener(null);
                btnDislike.setOnClickListener(null);
                if (userInfo.shielded) {
                    actionBtn.setImageResource(R.drawable.alo);
                    actionBtn.setOnClickListener(new OtherHeadActionListener(this));
                } else {
                    actionBtn.setImageResource(R.drawable.alr);
                    actionBtn.setOnClickListener(new ChatOrMatchClickListener(this));
                }
                if (userInfo.matchStatus == -1) {
                    actionBtn.setVisibility(View.INVISIBLE);
                } else {
                    actionBtn.setVisibility(View.VISIBLE);
                }
            }
            // This block sets the final `ivDetail` visibility. `accountType` is read from the
            // activity's field rather than the parameter.
            if (hasDetail) {
                if (UserHomeActivity.this.userInfo.accountType == 1) {
                    ivDetail.setVisibility(View.INVISIBLE);
                } else {
                    ivDetail.setVisibility(View.VISIBLE);
                }
            } else {
                ivDetail.setVisibility(View.INVISIBLE);
            }
            return headerView;
        }
    }

    /**
     * Builds the header extra for the own page, inflating and binding once. It shows a formatted
     * like count, and the action button leads to sharing when there are likes.
     */
    public class SelfHeadExpandViewBuilder implements UserHomeDynamicAdapter.ExtraViewProvider {
        final UserHomeActivity activity = UserHomeActivity.this;
        View headerView;

        @BindView(R.id.a6f)
        TextView likeSizeTv;
        @BindView(R.id.a6g)
        ImageView actionBtn;

        @Override
        public View provideExtraView(UserBaseInfo userInfo) {
            if (null == headerView) {
                headerView = getLayoutInflater().inflate(R.layout.g5, null);
                ButterKnife.bind(this, headerView);
            }
            // Counts below a million show as is. Exactly 1,000,000 shows as "100万". Larger counts
            // are divided by 10,000 and suffixed: 1,234,567 gives "123万+".
            String likeSize = userInfo.likeNum + "";
            if (userInfo.likeNum == 1000000) {
                likeSize = "100万";
            } else if (userInfo.likeNum > 1000000) {
                likeSize = (userInfo.likeNum / 10000) + "万+";
            }
            likeSizeTv.setText(Html.fromHtml("<font color='#e04b2b'>" + likeSize + "</font>人喜欢了你"));
            // A positive count makes the button share this user's info; zero gives the other image
            // and `HeadActionClickListener`.
            if (userInfo.likeNum > 0) {
                actionBtn.setImageResource(R.drawable.alp);
                actionBtn.setOnClickListener(new ShareClickListener(this, userInfo));
            } else {
                actionBtn.setImageResource(R.drawable.alq);
                actionBtn.setOnClickListener(new HeadActionClickListener(this));
            }
            ivDetail.setVisibility(View.VISIBLE);
            return headerView;
        }
    }
}
