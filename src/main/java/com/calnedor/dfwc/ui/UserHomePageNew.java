/*
 * Profile screen for one user. The screen is a zooming list whose header shows the avatar,
 * background and info line. The adapter shows the user's dynamics and photos, and a bottom bar
 * offers follow, chat and add photo. onCreate finds the user from the intent or the session, binds
 * the header, and hands the adapter listener objects that each hold this activity. It then starts
 * the follow-state request. Each network method follows one pattern: an HttpMethods or ApiFacade
 * observable is mapped on the io scheduler and delivered on the main thread to a subscriber kept
 * through addSubscription. EventBus events raised elsewhere patch userInfo and the shared dynamics
 * and photos lists in place; registration runs last in onCreate and is undone in onDestroy.
 */
package com.calnedor.dfwc.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sheet.widget.ActionSheet;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.UserHomePageAdapter;
import com.calnedor.dfwc.api.ApiFacade;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.dialog.TipDialogFragment;
import com.calnedor.dfwc.event.IdHolder;
import com.calnedor.dfwc.event.ItemWrapper;
import com.calnedor.dfwc.event.OffsetHolder;
import com.calnedor.dfwc.event.SingleItemHolder;
import com.calnedor.dfwc.event.TimeHolder;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.model.UserPhotoBean;
import com.calnedor.dfwc.personal.MessageDetail;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.util.DensityUtil;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.util.UserSessionManager;
import com.calnedor.dfwc.views.AnimImageView;
import com.calnedor.dfwc.views.PullZoomListView;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserHomePageNew extends BaseActivity {

    /**
     * Views of the activity layout, filled in by ButterKnife.bind(this) in onCreate after
     * setContentView.
     */
    @BindView(R.id.ht)
    FrameLayout lvRoot;

    @BindView(R.id.jg)
    RelativeLayout userTitlebar;

    @BindView(R.id.jk)
    View titlebarDivider;

    @BindView(R.id.li)
    PullZoomListView userInfoListView;

    @BindView(R.id.lj)
    LinearLayout lvDynamicBottombar;

    @BindView(R.id.lq)
    FrameLayout lvPhotoBottombar;

    @BindView(R.id.lt)
    View lvPhotoBarDivider;

    @BindView(R.id.gp)
    ImageView ivBack;

    @BindView(R.id.e2)
    TextView tvTitle;

    @BindView(R.id.lh)
    ImageView ivDetail;

    @BindView(R.id.lk)
    FrameLayout lvFollow;

    @BindView(R.id.ln)
    FrameLayout lvChat;

    @BindView(R.id.xl)
    AnimImageView aivLoading;

    @BindView(R.id.lm)
    TextView tvFollow;

    @BindView(R.id.lp)
    TextView tvChat;

    @BindView(R.id.ll)
    ImageView ivFollow;

    @BindView(R.id.lo)
    ImageView ivChat;

    @BindView(R.id.ls)
    TextView tvAddPhoto;

    @BindView(R.id.lr)
    ImageView ivAddPhoto;

    @BindView(R.id.xm)
    TextView tvLoading;

    @BindView(R.id.lu)
    AnimImageView ivRefreshLoading;

    /**
     * Shown only when no user could be resolved and the network is available.
     */
    private View emptyView;

    /**
     * Holds the views of the header inflated in onCreate and handed to the list as its zoom
     * header.
     */
    ViewHolder headerHolder;

    UserBaseInfo userInfo;

    RequestManager requestManager;

    UserHomePageAdapter adapter;

    /**
     * The same list objects are passed to the adapter constructor, so removing items here and
     * calling notifyDataSetChanged updates the rows.
     */
    List<StatusBean> dynamics = new ArrayList<>();
    /**
     * Scratch lists that parseDynamics and loadPhotos clear and refill on each response.
     */
    List<StatusBean> fetchedDynamics = new ArrayList<>();

    List<UserPhotoBean> photos = new ArrayList<>();
    List<UserPhotoBean> fetchedPhotos = new ArrayList<>();

    /**
     * The dynamic event handlers refresh the adapter only while this is 1.
     */
    int currentTab = 1;

    boolean isFollowed = false;
    boolean isReloading = false;
    boolean isLoadingMore = false;
    /**
     * While false, the ItemWrapper and SingleItemHolder handlers leave the dynamics untouched.
     */
    boolean isListLoaded = false;
    boolean isAdding = false;

    /**
     * Header views, bound by ButterKnife against the inflated header instead of the activity.
     */
    static class ViewHolder {

        public View rootView;

        @BindView(R.id.a6y)
        ImageView ivUserBg;

        @BindView(R.id.a1h)
        ImageView ivUserAvatar;

        @BindView(R.id.a6z)
        TextView tvUserBaseInfo;

        @BindView(R.id.a6x)
        FrameLayout userInfoListViewHeader;

        @BindView(R.id.a70)
        TextView tvAccountInfo;

        ViewHolder(View headerView) {
            ButterKnife.bind(this, headerView);
            this.rootView = headerView;
        }

        /**
         * Fills the header from userInfo. The avatar target is 90dp in pixels; for example, at
         * density 2 that is 180 × 180. Glide center-crops the thumbnail URL into that size, shows
         * a placeholder while loading and caches the source on disk.
         */
        public void bindUser(UserBaseInfo userInfo, RequestManager reqManager) {
            int avatarSize = DensityUtil.dpToPx(DFWCApplication.getInstance().getApplicationContext(), 90);

            reqManager.load(userInfo.avatar.thumbnailPic.url)
                    .placeholder(R.drawable.avm)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(avatarSize, avatarSize)
                    .centerCrop()
                    .listener(new GlideLoadListener(this))
                    .into(ivUserAvatar);

            // The info line is age, job, single status and sex text joined with " • "; singleton 1
            // means single, any other value means not single.
            String statusComment = userInfo.singleton == 1 ? "单身" : "非单身";
            tvUserBaseInfo.setText(userInfo.age + "岁 • " + userInfo.jobDesc + " • " + statusComment + " • " + userInfo.sexText);

            // A sex text equal to "男" picks the grey background and first image; any other text
            // picks the pink one.
            if (userInfo.sexText.equals("男")) {
                userInfoListViewHeader.setBackgroundColor(0xffadabaf);
                ivUserBg.setImageResource(R.drawable.b5h);

            } else {
                userInfoListViewHeader.setBackgroundColor(0xffEE8F8F);
                ivUserBg.setImageResource(R.drawable.b5i);
            }

            // Only accountType 1 shows the official service label; every other type hides it.
            if (userInfo.accountType == 1) {
                tvAccountInfo.setText("超Nice官方客服");
                tvAccountInfo.setVisibility(View.VISIBLE);
            } else {
                tvAccountInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * scrollRange is the header height minus the title bar, 197dp − 50dp = 147dp; at density 3
     * that is 591 − 150 = 441px.
     */
    private int headerHeight;
    private int titleBarHeight;
    int scrollRange;
    private TopTipPopup tipPopup;

    /**
     * Left empty because onCreate calls setContentView itself.
     */
    @Override
    protected void onContentViewSet() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of onCreate, so no event reaches a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With an intent, the user comes from its "userbaseinfo" extra, which is null when absent;
        // without one, the session user is used.
        Intent passIntent = getIntent();
        if (passIntent != null) {
            userInfo = passIntent.getParcelableExtra("userbaseinfo");
        } else {
            userInfo = UserSessionManager.getUserInfo(this);
        }

        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.at);
        ButterKnife.bind(this);
        emptyView = findViewById(R.id.ft);

        requestManager = Glide.with(this);
        // Inflated without a parent; the list takes it as its zoom header below.
        View headerView = LayoutInflater.from(this).inflate(R.layout.ga, null);
        headerHolder = new ViewHolder(headerView);

        headerHeight = DensityUtil.dpToPx(this, 197);
        titleBarHeight = DensityUtil.dpToPx(this, 50);
        scrollRange = headerHeight - titleBarHeight;

        userInfoListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        userInfoListView.setZoomHeader(headerHolder.rootView, headerHeight);
        // The adapter gets the screen height left below the header, e.g. 1920 − 591 = 1329px.
        DisplayMetrics metric = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int screenHeight = metric.heightPixels;
        adapter = new UserHomePageAdapter(this, requestManager, dynamics, photos, screenHeight - headerHeight);
        userInfoListView.setAdapter(adapter);

        // Each listener is its own class holding this activity, so the adapter calls back into its
        // methods.
        adapter.setTabListener(new UserHomeTabListener(this));
        adapter.setItemCallback(new DynamicMoreMenuListener(this));
        adapter.setClickListener(new UserHomePageEntryClickListener(this));
        adapter.setShareListener(new GatherItemClickListener(this));
        adapter.setMoreListener(new PhotoUrlsCollector(this));
        adapter.setPhotoListener(new PhotoListClickListener(this));
        adapter.setItemListener(new ItemLongPressListener(this));

        ivBack.setOnClickListener(new CloseClickListener(this));

        // An intent without a user falls back to the session user and marks the adapter as showing
        // self. An intent carrying a user marks it as not self, even when that user is the
        // signed-in one.
        if (passIntent != null) {
            if (userInfo == null) {
                userInfo = UserSessionManager.getUserInfo(this);
                adapter.setSelf(true);
            } else {
                adapter.setSelf(false);
            }
        } else {
            adapter.setSelf(true);
        }
        // With a user, the title and the header are filled in. The detail icon depends on whether
        // the user is the signed-in one. Follow state is queried with the viewer id, or 0 when not
        // logged in.
        if (userInfo != null) {
            tvTitle.setText(userInfo.nickName);
            if (userInfo.userId == DFWCApplication.userNo) {
                ivDetail.setImageResource(R.drawable.aju);
            } else {
                ivDetail.setImageResource(R.drawable.aht);
            }

            headerHolder.bindUser(userInfo, requestManager);

            headerHolder.ivUserAvatar.setOnClickListener(new AvatarClickListener(this));

            if (NetworkUtils.isNetworkAvailable()) {

                if (DFWCApplication.isLogin) {
                    loadFollowState(DFWCApplication.userNo, userInfo.userId);
                } else {
                    loadFollowState(0, userInfo.userId);
                }
            } else {
                adapter.showNetworkUnavailable();
                adapter.notifyDataSetChanged();
            }
        } else {
            // No user at all: show the empty view and stop the adapter's loading state, and query
            // only when logged in, using the own id for both sides.
            if (NetworkUtils.isNetworkAvailable()) {
                emptyView.setVisibility(View.VISIBLE);
                adapter.setShowLoading(false);

                if (DFWCApplication.isLogin) {
                    loadFollowState(DFWCApplication.userNo, DFWCApplication.userNo);
                }
            } else {
                // Offline, no request is made; the adapter switches to its network-unavailable
                // state and is redrawn.
                adapter.showNetworkUnavailable();
                adapter.notifyDataSetChanged();
            }
        }

        userInfoListView.setOnRefreshListener(new UserHomeZoomListener(this));

        adapter.setRetryListener(new UserHomeLoadMoreListener(this));

        userInfoListView.setOnScrollListener(new UserHomeScrollListener(this));

        // isOwnPage decides whether the detail icon opens the own-page menu or the menu for
        // another user.
        if (isOwnPage()) {
            ivDetail.setOnClickListener(new UserHomeMenuClickListener(this));
        } else {
            ivDetail.setOnClickListener(new UserHomeMoreMenuClickListener(this));
        }

        // Registered last so that events arrive only after the views, adapter and userInfo are set
        // up.
        EventBus.getDefault().register(this);
    }

    /** The signed-in user's own page: opened without a user, or for that user. */
    boolean isOwnPage() {
        return userInfo == null || userInfo.userId == DFWCApplication.userNo;
    }

    /**
     * The detail screen receives only the id and nickname, not the whole UserBaseInfo. Without
     * userInfo no extras are sent, so it opens the own profile.
     */
    final void openUserDetail() {
        Intent intent = new Intent(this, UserDetailInfoActivity.class);

        if (userInfo != null) {
            intent.putExtra("userId", userInfo.userId);
            intent.putExtra("nickname", userInfo.nickName);
        }

        startActivity(intent);
    }

    /**
     * Builds a confirm dialog whose title, content and single sheet item depend on
     * userInfo.shielded. The item has id 0, a dark grey color and a 17dp text size converted to
     * pixels. The choice goes to UserHomeNetworkItemListener. userInfo must be non-null;
     * followListeners checks this flag before calling.
     */
    final void showBlacklistSheet() {
        TipDialogFragment.Builder builder = TipDialogFragment.createBuilder(this, getSupportFragmentManager());
        builder.setCancelText("取消");

        ArrayList<ActionSheet.ActionSheetItem> items = new ArrayList<>();

        if (userInfo.shielded) {
            builder.setContent("取消拉黑后对方将能向你进行私信、评论、关注");
            builder.setTitle("是否确定将对方从黑名单移除");

            items.add(new ActionSheet.ActionSheetItem(0, "取消拉黑", 0xff2e2e2e, DensityUtil.dpToPx(this, 17)));
        } else {
            builder.setContent("你们将自动解除关注关系，Ta不能再关注你或给");
            builder.setTitle("你发评论、私信");

            items.add(new ActionSheet.ActionSheetItem(0, "加入黑名单", 0xff2e2e2e, DensityUtil.dpToPx(this, 17)));
        }

        builder.setSheetListener(new UserHomeNetworkItemListener(this));
        builder.setSheetItems(items);
        builder.setCancelable(true)
                .show();
    }

    /**
     * Links the picker started in addPhotoListeners to the result check in onActivityResult.
     */
    private int photoRequestCode = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for the photo picker is handled. Only the first path is read
        // because the picker is limited to one image.
        if (requestCode == photoRequestCode && resultCode == RESULT_OK) {
            List<String> photoList = data.getStringArrayListExtra("select_result");
            String s = photoList.get(0);
            showLoading();
            loadPhotoUpload(DFWCApplication.userNo, s);
        }
    }

    /**
     * Does nothing without a user; otherwise it passes the user id, fixed paging arguments and
     * both strings to uploadPhotoWithParams.
     */
    void uploadPhoto(String f, String desc) {
        if (userInfo != null) {
            uploadPhotoWithParams(userInfo.userId, 0, 1, 10, f, desc);
        }
    }

    /**
     * Estimates scroll distance by assuming every row is as tall as the first visible one. For
     * example, first position 2, row height 300 and top −120 give 120 + 600 = 720. An empty list
     * gives 0.
     */
    public int getListScrollY() {
        int scrollY = 0;
        View c = userInfoListView.getChildAt(0);
        if (c != null) {
            int firstVisiblePosition = userInfoListView.getFirstVisiblePosition();
            int top = c.getTop();
            scrollY = -top + firstVisiblePosition * c.getHeight();
        }
        return scrollY;
    }

    /**
     * The mapper runs on the io scheduler and the subscriber, told the target id, gets the result
     * on the main thread. addSubscription keeps the subscription with the activity.
     */
    void loadFollowState(int currentUser, long targetUser) {
        UserHomeInfoSubscriber subscriber = new UserHomeInfoSubscriber(this, targetUser);
        HttpMethods.getInstance().queryByIntAndId(currentUser, targetUser)
                .observeOn(Schedulers.io())
                .map(new UserHomeInfoMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        addSubscription(subscriber);
    }

    /**
     * Grey text and icons. The follow label checks shielded first, so a blocked user shows the
     * unblock label even if following is set.
     */
    final void setFollowedStyle() {
        tvFollow.setTextColor(Color.parseColor("#484848"));
        tvChat.setTextColor(Color.parseColor("#484848"));
        tvAddPhoto.setTextColor(Color.parseColor("#484848"));

        ivChat.setImageResource(R.drawable.ajm);
        ivAddPhoto.setImageResource(R.drawable.ajl);

        if (userInfo.shielded) {
            ivFollow.setImageResource(R.drawable.ai7);

            tvFollow.setText("取消拉黑");
            tvFollow.setTextColor(Color.parseColor("#939393"));
        } else if (userInfo.following) {
            ivFollow.setImageResource(R.drawable.ajo);
            tvFollow.setText("已关注");
        } else {
            ivFollow.setImageResource(R.drawable.ajn);
            tvFollow.setText("关注 Ta");
        }

        if (userInfo.following) {
        }
    }

    /**
     * Red text and icons, with the same shielded → following → not following choice of label.
     * onEvent(ItemWrapper) picks between this and setFollowedStyle by sex text.
     */
    final void setUnfollowedStyle() {
        tvFollow.setTextColor(Color.parseColor("#fe6868"));
        tvChat.setTextColor(Color.parseColor("#fe6868"));
        tvAddPhoto.setTextColor(Color.parseColor("#fe6868"));

        ivChat.setImageResource(R.drawable.aio);
        ivAddPhoto.setImageResource(R.drawable.ain);

        if (userInfo.shielded) {
            ivFollow.setImageResource(R.drawable.ai7);

            tvFollow.setText("取消拉黑");
            tvFollow.setTextColor(Color.parseColor("#939393"));
        } else if (userInfo.following) {
            ivFollow.setImageResource(R.drawable.aiq);

            tvFollow.setText("已关注");
        } else {
            ivFollow.setImageResource(R.drawable.aip);

            tvFollow.setText("关注 Ta");
        }
    }

    /**
     * Sends the signed-in user's number, the id, type, page size and both strings to
     * queryUserDynamicByTime. PageDataMapper maps the reply, and the subscriber is given the page
     * size.
     */
    final void uploadPhotoWithParams(long id, int pageId, int type, int pageSize, String f, String desc) {
        UserHomePageDynamicSubscriber subscriber = new UserHomePageDynamicSubscriber(this, pageSize);
        HttpMethods.getInstance().queryUserDynamicByTime(DFWCApplication.userNo, id, type, pageSize, f, desc)
                .observeOn(Schedulers.io())
                .map(new PageDataMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        addSubscription(subscriber);
    }

    /**
     * Refills fetchedDynamics from the "rows" array; a missing or empty array leaves it empty.
     */
    void parseDynamics(JSONObject dataModel) {
        fetchedDynamics.clear();

        JSONArray rows = dataModel.getJSONArray("rows");

        if (rows != null && rows.size() > 0) {
            int size = rows.size();

            for (int i = 0; i < size; i++) {
                JSONObject raw = rows.getJSONObject(i);
                StatusBean dynamic = JsonModelParser.parseDynamic(raw);

                fetchedDynamics.add(dynamic);
            }
        }
    }

    /**
     * Fetches by user id; ResponseDataMapper maps on the io scheduler and PhotoPageSubscriber
     * receives the result on the main thread.
     */
    void loadDynamics(long userId) {
        PhotoPageSubscriber subscriber = new PhotoPageSubscriber(this);
        HttpMethods.getInstance().queryByUserIdB(userId)
                .observeOn(Schedulers.io())
                .map(new ResponseDataMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        addSubscription(subscriber);
    }

    /**
     * Refills fetchedPhotos, one UserPhotoBean per entry of the "rows" array.
     */
    void loadPhotos(JSONObject jData) {
        this.fetchedPhotos.clear();

        JSONArray jRows = jData.getJSONArray("rows");

        int size = jRows.size();

        for (int i = 0; i < size; i++) {
            JSONObject jRow = jRows.getJSONObject(i);
            UserPhotoBean photo = parsePhoto(jRow);
            fetchedPhotos.add(photo);
        }
    }

    /**
     * getIntValue gives 0 when "id" is absent; the "pic" object becomes the photo's image set.
     */
    UserPhotoBean parsePhoto(JSONObject jRow) {
        UserPhotoBean dphoto = new UserPhotoBean();
        dphoto.photoId = jRow.getIntValue("id");
        JSONObject jPic = jRow.getJSONObject("pic");
        dphoto.photoInfos = JsonModelParser.parseImageSet(jPic);
        return dphoto;
    }

    /**
     * isPraise selects the praise or cancel-praise request, both called with the same id and
     * action. CodeExtractMapper maps the reply.
     */
    void loadDynamicPage(int id, int pageId, int action, boolean isPraise) {
        LoadingDismissSubscriber subscriber = new LoadingDismissSubscriber(this);
        (isPraise ? HttpMethods.getInstance().dynamicPraise(id, action)
                : HttpMethods.getInstance().dynamicCancelPraise(id, action))
                .observeOn(Schedulers.io())
                .map(new CodeExtractMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        addSubscription(subscriber);
    }

    /**
     * subscribeOn(io) runs the request itself off the main thread. The subscriber is told which
     * follow state was requested.
     */
    void setFollow(long currentUser, long targetUser, boolean isFollowing) {
        FollowResultSubscriber subscriber = new FollowResultSubscriber(this, isFollowing);
        ApiFacade.attentFriend(currentUser, targetUser, isFollowing)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new UserCodeExtractMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        addSubscription(subscriber);
    }

    /**
     * Passes the whole userInfo to the message screen as a parcelable.
     */
    private void openChat() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("toUserBaseInfo", userInfo);
        intent.putExtras(bundle);
        intent.setClass(this, MessageDetail.class);
        startActivity(intent);
    }

    /**
     * Sends a one-file list to queryByIdsPage, then UploadPhotosFunc turns the reply into the next
     * observable and AddPhotoFunc maps its result. All of this runs on io threads, and the
     * subscriber gets the result on the main thread.
     */
    private void loadPhotoUpload(long userId, String file) {
        AddPhotoSubscriber subscriber = new AddPhotoSubscriber(this);

        List<String> fileList = new ArrayList<>();
        fileList.add(file);

        addSubscription(HttpMethods.getInstance().queryByIdsPage(2, fileList)
                                   .subscribeOn(Schedulers.io())
                                   .observeOn(Schedulers.io())
                                   .flatMap(new UploadPhotosFunc(this))
                                   .observeOn(Schedulers.io())
                                   .map(new AddPhotoFunc(this))
                                   .observeOn(AndroidSchedulers.mainThread())
                                   .subscribe(subscriber));
    }

    /**
     * Removes the first photo whose id equals holder.time. The break after removal stops the loop
     * before it indexes past the shortened list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimeHolder holder) {
        int size = photos.size();
        for (int i = 0; i < size; i++) {
            if (photos.get(i).photoId == holder.time) {
                photos.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * A new popup is built on each call and shown below the title bar.
     */
    void showTip(String str) {
        tipPopup = new TopTipPopup(getBaseContext());
        tipPopup.createPopup(str);
        tipPopup.showBelow(userTitlebar);
    }


    /**
     * Applies only to the user on this page: it replaces userInfo, restyles the bar, retitles and
     * rebinds the header. Once the list is loaded, it copies the new data into each dynamic's
     * author.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ItemWrapper holder) {
        if (userInfo != null && userInfo.userId == holder.item.userId) {
            userInfo = holder.item;

            if (userInfo.sexText.equals("男")) {
                setFollowedStyle();
            } else {
                setUnfollowedStyle();
            }

            tvTitle.setText(userInfo.nickName);

            headerHolder.bindUser(userInfo, requestManager);

            if (isListLoaded) {
                int size = dynamics.size();
                for (int i = 0; i < size; i++) {
                    dynamics.get(i).userBaseInfo.copyFrom(userInfo);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Copies replies, last praise, praise flag and love count into the first dynamic with the same
     * status id. Null events and events before the list is loaded are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingleItemHolder holder) {
        if (holder == null || holder.item == null) {
            return;
        }

        if (isListLoaded) {
            int size = dynamics.size();

            for (int i = 0; i < size; i++) {
                StatusBean dynamic = dynamics.get(i);

                if (dynamic.statusId == holder.item.statusId) {
                    dynamic.replys = holder.item.replys;
                    dynamic.lastPraise = holder.item.lastPraise;
                    dynamic.isPraise = holder.item.isPraise;
                    dynamic.loveCount = holder.item.loveCount;

                    if (currentTab == 1) {
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
            }
        } else {
            return;
        }
    }

    /**
     * Removes the first dynamic whose status id equals holder.offset; returning right after
     * removal keeps the loop from reading past the shortened list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OffsetHolder holder) {
        if (holder == null || dynamics == null || adapter == null) {
            return;
        }
        int size = dynamics.size();
        for (int i = 0; i < size; i++) {
            if (dynamics.get(i).statusId == holder.offset) {
                dynamics.remove(i);

                if (currentTab == 1) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    /**
     * Same removal as the OffsetHolder handler, matching on holder.id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdHolder holder) {
        if (holder == null || dynamics == null || adapter == null) {
            return;
        }
        int size = dynamics.size();
        for (int i = 0; i < size; i++) {
            if (dynamics.get(i).statusId == holder.id) {
                dynamics.remove(i);

                if (currentTab == 1) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    /**
     * Checks run in order: login, network, then block state. Unfollowing asks for confirmation
     * through AlertActionListener, while following goes straight to setFollow with true.
     */
    @OnClick({R.id.lk, R.id.ll})
    public void followListeners(View view) {
        if (!DFWCApplication.isLogin) {
            goToLogin();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            showTip("当前网络不可用,请检查网络配置");
            return;
        }
        if (userInfo.shielded) {
            showBlacklistSheet();
            return;
        }

        if (userInfo.following) {
            showAlert("确定不再关注Ta?", "确定", "取消", new AlertActionListener(this));
            return;
        } else {
            setFollow(DFWCApplication.userNo, userInfo.userId, !userInfo.following);
        }
    }

    /**
     * Chat requires login; otherwise the message screen opens with this user.
     */
    @OnClick({R.id.lo, R.id.ln})
    public void chatListeners(View view) {
        if (!DFWCApplication.isLogin) {
            goToLogin();
            return;
        } else {
            openChat();
        }
    }

    @OnClick({R.id.lr, R.id.lq})
    public void addPhotoListeners(View view) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 1);
        // 设置选择模式
        intent.putExtra("select_count_mode", 2);
        // Crops the picked image to a 720 × 720 square, saved under a "crop" folder of the public
        // "chaonice" directory.
        intent.putExtra("crop_image_w", 720);
        intent.putExtra("crop_image_h", 720);
        intent.putExtra("crop_image_path", Environment.getExternalStoragePublicDirectory("chaonice") + "/crop/");
        intent.putExtra("ui_state", 0);

        startActivityForResult(intent, photoRequestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here pairs with page end in onPause under the same page name.
        MobclickAgent.onPageStart("个人主页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人主页");
        MobclickAgent.onPause(this);
    }

    /**
     * Sends setFlag with both ids and the flag. ResponseCodeFunc maps the reply, and the
     * subscriber is told the requested flag.
     */
    final void loadFollowers(long currentUser, long followTarget, boolean isFollowing) {
        UserHomePageBlacklistSubscriber subscriber = new UserHomePageBlacklistSubscriber(this, isFollowing);
        HttpMethods.getInstance().setFlag(currentUser, followTarget, isFollowing)
                .observeOn(Schedulers.io())
                .map(new ResponseCodeFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        addSubscription(subscriber);
    }

    /**
     * Sends shieldDynamic for the two users. StatusCodeFunc maps the reply, and FollowSubscriber
     * is told the target id.
     */
    void loadBlacklistState(long currentUser, long targetUser) {
        FollowSubscriber subscriber = new FollowSubscriber(this, targetUser);
        HttpMethods.getInstance().shieldDynamic(currentUser, targetUser)
                .observeOn(Schedulers.io())
                .map(new StatusCodeFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        addSubscription(subscriber);
    }

    /**
     * Sends delDynamic with the action value and hands the result to DeleteDynamicSubscriber.
     * Unlike the other request methods, the subscriber is added before the chain subscribes.
     */
    void loadUserDetail(int action, int id) {
        DeleteDynamicSubscriber subscriber = new DeleteDynamicSubscriber(this, action);
        addSubscription(subscriber);
        HttpMethods.getInstance().delDynamic(action)
                .observeOn(Schedulers.io())
                .map(new DeleteCodeFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
