/*
 * Lays out the personal page: the signed-in user's avatar and nickname, plus a set of sections
 * with count labels. Views are looked up and click listeners attached in onFinishInflate.
 * Attaching to a window, the view itself becoming visible and its window becoming visible each
 * reload the avatar and name from UserSessionManager and start two requests, loadAssets and
 * loadCounts. Their subscriptions go into one CompositeSubscription that is cleared on detach,
 * which is also when the EventBus registration made on attach is dropped. While registered, two
 * event handlers refresh the avatar and name.
 */
package com.calnedor.dfwc.personal;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.event.ItemWrapper;
import com.calnedor.dfwc.event.UserInfoChangedEvent;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.util.UserSessionManager;
import com.calnedor.dfwc.views.RoundedImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PersonalContainer extends LinearLayout {


    private RelativeLayout userInfoLayout;
    private TextView levelText;
    private View divider;
    TextView nameView;
    RoundedImageView avatarView;
    private RelativeLayout orderLayout;
    private RelativeLayout couponLayout;
    private RelativeLayout walletLayout;
    private RelativeLayout ticketLayout;
    private RelativeLayout favoriteLayout;
    private RelativeLayout redPacketLayout;
    private RelativeLayout addressLayout;
    TextView orderCountText;
    TextView couponCountText;
    TextView walletCountText;
    TextView favoriteCountText;
    TextView ticketCountText;
    private View bottomDivider;
    private View topDivider;
    int loadCount;
    int failCount;

    /**
     * clear() on detach unsubscribes every request but leaves the composite usable, so a later
     * attach can add new ones.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Holds only the latest stats request; loadAssets cancels it before replacing it.
     */
    private Subscriber<JSONObject> userSubscription;
    Context context ;

    /**
     * Every constructor keeps the passed context, which the avatar loads and session lookups use.
     */
    public PersonalContainer(Context context) {
        super(context);
        this.context = context;
    }

    public PersonalContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public PersonalContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PersonalContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    protected void onFinishInflate() {
        // bindViews must run first, because setListeners attaches to the views it finds.
        super.onFinishInflate();
        bindViews();
        setListeners();
    }

    void unsubscribeQuietly(Subscriber subscriber) {
        // Tolerates null and a subscriber that has already been unsubscribed.
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
    }

    protected void cancelUserRequest() {
        unsubscribeQuietly(userSubscription);
        userSubscription = null;
    }
    private void loadAssets(long target) {

        // Attach, view visibility and window visibility can fire one after another; cancelling
        // first leaves at most one stats request in flight.
        cancelUserRequest();
        userSubscription = new PersonalStatsObserver(this);
        Subscription subscription = HttpMethods.getInstance().queryByUserId(target)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userSubscription);
        // Also added to the composite so that detaching cancels it.
        addSubscription(subscription);

    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This callback also fires for visibility changes of ancestors; only a change to this view
        // itself triggers a reload.
        if(changedView == this && visibility == View.VISIBLE) {
            UserBaseInfo userInfo = UserSessionManager.getUserInfo(getContext());
            if(userInfo != null) {
                String coverImage = UserSessionManager.getUserInfo(context).avatar.middlePic.url ;
                Glide.with(context).load(coverImage)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.avm)
                        .centerCrop()
                        .listener(new ThumbnailLoadListener(this))
                        .into(avatarView);
                nameView.setText(userInfo.nickName);
            }
            loadAssets(DFWCApplication.userNo);
            // Unlike loadAssets, loadCounts does not cancel earlier counts requests, so repeated
            // triggers can overlap.
            loadCounts(DFWCApplication.userNo ,DFWCApplication.userNo);

        }
    }
    /**
     * Set from the last window visibility callback.
     */
    private boolean isWindowVisible;
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if(visibility == View.VISIBLE) {
            isWindowVisible = true;

            UserBaseInfo userInfo = UserSessionManager.getUserInfo(getContext());
            if(userInfo != null) {
                String coverImage = UserSessionManager.getUserInfo(context).avatar.middlePic.url ;
                Glide.with(context).load(coverImage)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.avm)
                        .centerCrop()
                        .listener(new PhotoLoadListener(this))
                        .into(avatarView);
                nameView.setText(userInfo.nickName);
            }
            loadAssets(DFWCApplication.userNo);
            loadCounts(DFWCApplication.userNo ,DFWCApplication.userNo);

        } else {
            isWindowVisible = false;
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach runs the same reload as the visibility callbacks, then registers with EventBus
        // before requesting the counts.
        UserBaseInfo userInfo = UserSessionManager.getUserInfo(getContext());
        if (userInfo != null) {
            String coverImage = UserSessionManager.getUserInfo(context).avatar.middlePic.url;
            Glide.with(context).load(coverImage)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.avm)
                    .centerCrop()
                    .listener(new IconLoadListener(this))
                    .into(avatarView);
            nameView.setText(userInfo.nickName);
        }
        loadAssets(DFWCApplication.userNo);
        EventBus.getDefault().register(this);
        loadCounts(DFWCApplication.userNo, DFWCApplication.userNo);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Matches the registration in onAttachedToWindow.
        EventBus.getDefault().unregister(this);
        subscriptions.clear();
    }

    /**
     * Plain findViewById lookups inside this layout; a field stays null if its id is absent from
     * the inflated layout.
     */
    private void bindViews() {
        userInfoLayout = (RelativeLayout) findViewById(R.id.re);
        levelText = (TextView) findViewById(R.id.rf);
        divider = (View)findViewById(R.id.rg);
        nameView = (TextView) findViewById(R.id.rj);
        avatarView = (RoundedImageView) findViewById(R.id.ri);

        orderLayout = (RelativeLayout) findViewById(R.id.rh);
        couponLayout = (RelativeLayout) findViewById(R.id.rp);
        walletLayout = (RelativeLayout) findViewById(R.id.rv);
        ticketLayout = (RelativeLayout) findViewById(R.id.s2);
        favoriteLayout = (RelativeLayout) findViewById(R.id.s8);
        redPacketLayout = (RelativeLayout) findViewById(R.id.sj);
        addressLayout = (RelativeLayout) findViewById(R.id.sd);

        orderCountText =(TextView) findViewById(R.id.rs);
        couponCountText =(TextView) findViewById(R.id.rz);

        walletCountText =(TextView) findViewById(R.id.s6);
        favoriteCountText =(TextView) findViewById(R.id.rn);

        ticketCountText =(TextView) findViewById(R.id.rm);

        bottomDivider = (View) findViewById(R.id.rl);

        topDivider = (View) findViewById(R.id.il);

    }


    private void setListeners() {
        // Each listener object receives this container so it can reach its context and fields.
        orderLayout.setOnClickListener(new UserHomeClickListener(this));
        couponLayout.setOnClickListener(new MatchFriendClickListener(this));
        walletLayout.setOnClickListener(new LikeFriendClickListener(this));
        ticketLayout.setOnClickListener(new BlackClickListener(this));
        favoriteLayout.setOnClickListener(new UserDetailClickListener(this));
        redPacketLayout.setOnClickListener(new SettingNavListener(this));
        addressLayout.setOnClickListener(new FeedBackNavListener(this));
        bottomDivider.setOnClickListener(new MyRedPacketClickListener(this));
        topDivider.setOnClickListener(new ContactClickListener(this));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoChangedEvent photo) {
        // The avatar and name are reloaded from the session, not from the event. Only the stats
        // are fetched again; the counts are not.
        if (photo == null) {
            return;
        }
        UserBaseInfo userInfo = UserSessionManager.getUserInfo(context);
        if (userInfo != null) {
            String coverImage = userInfo.avatar.middlePic.url;
            Glide.with(context).load(coverImage)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.avm)
                    .centerCrop()
                    .listener(new ProfileImageLoadListener(this))
                    .into(avatarView);
            nameView.setText(userInfo.nickName);
        }
        loadAssets(DFWCApplication.userNo);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ItemWrapper event) {
        UserBaseInfo userInfo = UserSessionManager.getUserInfo(context);
        // Applies only when the event's user id equals the session user's id. The avatar and name
        // come from the event, and no request is made.
        if(userInfo != null && (userInfo.userId == event.item.userId)) {
            UserBaseInfo itemUser = event.item;
            String coverImage = itemUser.avatar.middlePic.url;
            Glide.with(context).load(coverImage)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.avm)
                    .centerCrop()
                    .listener(new BackgroundImageLoadListener(this))
                    .into(avatarView);
            nameView.setText(itemUser.nickName);
        }
    }

    /**
     * UserInfoFunc maps the server response on an io thread, and the result is delivered on the
     * main thread. The return value of subscribe is not kept, so the subscriber itself goes into
     * the composite instead.
     */
    private void loadCounts(int m ,long target) {
        UserInfoSubscriber subscriber = new UserInfoSubscriber(this);
        HttpMethods.getInstance().queryByIntAndId(m ,target )
                .observeOn(Schedulers.io())
                .map(new UserInfoFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        addSubscription(subscriber);
    }


}
