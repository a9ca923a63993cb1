/*
 * Finds the device's location, asks the server for nearby users and shows them as a stack of
 * swipeable cards, sending each like or pass back to the server. Control starts when the page is
 * both created and visible: tryLocate shows the loading state and starts location updates, and the
 * first good fix stores the coordinates and calls requestNearby. If any swipes have been
 * collected, requestNearby uploads them before fetching the next page; results reach an
 * EncounterSubscriber on the main thread. showState drives every on-screen state and records it in
 * stateMode, which network-change events read later. The one-time swipe tips are tracked by two
 * flags kept in the "userinfo" preferences.
 */
package com.calnedor.dfwc.interflow;

import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.canelmas.let.AskPermission;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.Let;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.LoginNew;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.EncounterCardAdapter;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.dialog.AccountSelectDialog;
import com.calnedor.dfwc.dialog.MatchDialog;
import com.calnedor.dfwc.dialog.SwipeTipDialogFragment;
import com.calnedor.dfwc.event.NetworkChangedEvent;
import com.calnedor.dfwc.event.RefreshEncounterEvent;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.ui.UserHomeActivity;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.util.UserSessionManager;
import com.calnedor.dfwc.views.RaddarRipple;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.tencentmap.mapsdk.map.UiSettings;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EncounterFragment extends Fragment implements AdapterView.OnItemClickListener, RuntimePermissionListener,
        SwipeFlingAdapterView.b_2, TencentLocationListener {
    /**
     * Request code for UserHomeActivity; onActivityResult compares it with equals, which boxes the
     * incoming int before comparing.
     */
    private static final Integer userHomeRequestCode = 11230;

    SwipeFlingAdapterView cardStack;
    ImageView avatarImage;
    View emptyView;
    private View errorView;
    private View loadingView;

    /**
     * Most recent swipe from scheduleSwipe, kept so that a newer schedule can remove it from the
     * card stack's queue first.
     */
    Runnable pendingSwipeRunnable;

    UserBaseInfo currentUser;

    /**
     * Pairs the analytics page start and page end, so each start is matched by exactly one end.
     */
    boolean pageStarted = false;

    /**
     * True between onAttach and onDetach; delayed callbacks and events check it before touching
     * the fragment.
     */
    boolean attached;

    TopTipPopup tipPopup;
    private LinearLayout cardLayout;
    private TextView statusText;
    private View rootView;

    private ImageView refreshIcon;

    /**
     * Runs before onCreate, which needs the context stored here. Both tip flags are read from
     * preferences, defaulting to false when absent.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.context = activity;
        attached = true;
        SharedPreferences sp = activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        rightSwiped = sp.getBoolean("isRightSwipe", false);
        leftSwiped = sp.getBoolean("isLeftSwipe", false);
        handler = new com.a.a.a.a_2();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
    }

    private Context context;
    private ImageButton likeButton;
    private ImageButton passButton;

    /**
     * tryLocate does nothing while this is true.
     */
    boolean locating;

    private EncounterCardAdapter cardAdapter;
    private SwipeTipDialogFragment swipeTipFragment;

    private View mapMask;
    private MapView mapView;
    private TencentMap tencentMap;

    RaddarRipple radarRipple;
    /**
     * Users that showCards hands to the adapter.
     */
    List<UserBaseInfo> items = new ArrayList<>();
    /**
     * Parsed users from parseUsers accumulate here, separate from items.
     */
    List<UserBaseInfo> pendingItems = new ArrayList<>();

    /**
     * Reset to 1 on every fresh load and incremented when the last card leaves the stack.
     */
    int pageIndex = 1;

    private int pageSize = 20;
    private TencentLocationManager locationManager;
    com.a.a.a.a_2 handler;
    private double longitude;
    private double latitude;

    /**
     * Set on a fresh start or refresh. While true, showCards builds a new adapter instead of
     * appending, and a location failure shows no tip.
     */
    boolean firstLoad;

    /**
     * True once the tip for that swipe direction has been shown; kept under the "isRightSwipe" and
     * "isLeftSwipe" keys so the tip is shown once per install.
     */
    private boolean rightSwiped;
    private boolean leftSwiped;
    /**
     * Set in onCreateView. It is a precondition of tryLocate, because showState needs the bound
     * views.
     */
    private boolean viewCreated;
    /**
     * Created anew in onCreateView. An RxJava composite that has been unsubscribed also
     * unsubscribes anything added to it later, so each view needs a fresh one.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Last state passed to showState. The network-change handler uses it to decide whether to
     * reload.
     */
    int stateMode;

    protected boolean visibleToUser;

    /**
     * Uses the context stored in onAttach to get the location manager.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        com.h.a.a_2.a("偶遇", "-->onCreate");
        super.onCreate(savedInstanceState);
        locationManager = TencentLocationManager.getInstance(context);
        locationManager.a(1);
    }

    private static final int STATE_LOADING = 0x1;
    private static final int STATE_NO_NETWORK = 0x2;
    private static final int STATE_REQUEST_FAILED = 0x3;
    private static final int STATE_LOCATION_FAILED = 0x4;

    private static final int STATE_NO_MORE = 0x5;


    /**
     * Unregisters this listener so location callbacks stop once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocating();
    }

    /**
     * resetViews runs first so that animations from the previous state cannot keep running over
     * the new one. In STATE_LOADING, for example, loadingView scales in over 500 ms while the card
     * group fades out.
     */
    void showState(int state) {
        stateMode = state;
        resetViews();
        switch (state) {
            case STATE_LOADING:
                cardLayout.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                statusText.setText("正在查找附近的人…");
                // animateView only animates on a visibility change, so repeated loading calls do
                // not replay the pop-in.
                animateView(loadingView, true, 0, 500);
                animateCards(false, 0, 500);
                loadAvatar();
                break;
            case STATE_NO_NETWORK:
                cardLayout.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                statusText.setText("网络不可用，请检查网络配置");
                animateView(loadingView, true, 0, 500);
                animateCards(false, 0, 500);
                loadAvatar();
                break;
            case STATE_REQUEST_FAILED:
                cardLayout.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                statusText.setText("网络出错啦，点击屏幕重试");
                animateView(loadingView, true, 0, 500);
                animateCards(false, 0, 500);
                loadAvatar();
                break;
            // Leaves statusText and the avatar untouched and shows cardLayout instead of the
            // loading view.
            case STATE_LOCATION_FAILED: {
                cardLayout.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                animateView(cardLayout, true, 0, 500);
                animateCards(false, 0, 500);
                break;
            }
            case STATE_NO_MORE:
                cardLayout.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                statusText.setText("附近没有更多的人了…");

                animateView(loadingView, true, 0, 500);
                animateCards(false, 0, 500);
                loadAvatar();
                break;

            // Loading starts shrinking at 0 ms and the cards start at 400 ms, so the two 500 ms
            // animations overlap for 100 ms.
            case STATE_SHOW_CARDS:
                errorView.setVisibility(View.GONE);
                cardLayout.setVisibility(View.GONE);
                statusText.setText("");

                animateView(loadingView, false, 0, 500);
                animateCards(true, 400, 500);
                break;
        }
    }

    /**
     * Loads only when the fragment is attached, the user is logged in and a stored user exists.
     * Glide with this fragment ties the request to the fragment's lifecycle, and the placeholder
     * shows until the image arrives.
     */
    private void loadAvatar() {
        if (this.attached) {
            if (DFWCApplication.isLogin) {
                UserBaseInfo userBaseInfo = UserSessionManager.getUserInfo(getContext());
                if (userBaseInfo != null)
                    Glide.with(this).load(userBaseInfo.avatar.smallPic.url).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.avm).centerCrop().into(avatarImage);
            }
        }
    }

    /**
     * Covers loadingView, emptyView, the card stack and both buttons; errorView and cardLayout are
     * not reset.
     */
    private void resetViews() {
        resetView(loadingView);
        resetView(emptyView);
        resetView(cardStack);
        resetView(likeButton);
        resetView(passButton);
    }

    /**
     * A ViewPropertyAnimator keeps its listener for later animations. Clearing it stops a hide
     * listener, which sets the view GONE, from firing at the end of a following show animation.
     */
    private void resetView(View refreshIcon) {
        ViewPropertyAnimator pa = refreshIcon.animate();
        pa.cancel();
        pa.setListener(null);
        refreshIcon.setAlpha(1.0f);
        refreshIcon.setScaleX(1.0f);
        refreshIcon.setScaleY(1.0f);
    }

    /**
     * Show pops the view from scale 0 and alpha 0 to full size with an overshoot, after offset ms.
     * Hide shrinks it and sets it GONE in the end listener. With duration 0, show only makes the
     * view visible and hide sets it GONE at once. Both directions do nothing when the visibility
     * already matches.
     */
    private void animateView(final View view, boolean show, int offset, int duration) {
        if (show) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
                if (duration > 0) {
                    view.setScaleX(0f);
                    view.setScaleY(0f);
                    view.setAlpha(0);
                    view.animate().setInterpolator(new OvershootInterpolator(1.5f))
                            .scaleX(1f).scaleY(1f).alpha(1.0f).setDuration(duration).setStartDelay(offset).start();
                }
            }
        } else {
            if (view.getVisibility() == View.VISIBLE) {
                if (duration > 0) {
                    view.setScaleX(1f);
                    view.setScaleY(1f);
                    view.setAlpha(1);
                    view.animate().setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(android.animation.Animator animation) {
                            view.setVisibility(View.GONE);
                        }
                    }).setInterpolator(new AnticipateOvershootInterpolator(1.5f))
                            .scaleX(0f).scaleY(0f).alpha(0.0f).setDuration(duration).setStartDelay(offset).start();
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * emptyView's visibility gates the whole card group: the card stack fades while the two
     * buttons scale. When hiding, emptyView becomes GONE only at the end of the card-stack fade.
     */
    private void animateCards(boolean show, int offset, int duration) {
        if (show) {
            if (emptyView.getVisibility() != View.VISIBLE) {
                emptyView.setVisibility(View.VISIBLE);
                if (duration > 0) {
                    cardStack.setAlpha(0f);
                    cardStack.animate().setInterpolator(new OvershootInterpolator(1.5f))
                            .alpha(1.0f).setDuration(duration).setStartDelay(offset).start();
                    likeButton.setScaleX(0f);
                    likeButton.setScaleY(0f);
                    passButton.setScaleX(0f);
                    passButton.setScaleY(0f);
                    likeButton.animate().setInterpolator(new OvershootInterpolator(1.5f))
                            .scaleX(1.0f).scaleY(1.0f).setDuration(duration).setStartDelay(offset).start();
                    passButton.animate().setInterpolator(new OvershootInterpolator(1.5f))
                            .scaleX(1.0f).scaleY(1.0f).setDuration(duration).setStartDelay(offset).start();
                }
            }
        } else {
            if (emptyView.getVisibility() == View.VISIBLE) {
                if (duration > 0) {
                    cardStack.setAlpha(1f);
                    cardStack.animate().setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(android.animation.Animator animation) {
                            emptyView.setVisibility(View.GONE);
                        }
                    }).setInterpolator(new AnticipateOvershootInterpolator(1.5f))
                            .alpha(0.0f).setDuration(duration).setStartDelay(offset).start();

                    likeButton.setScaleX(1f);
                    likeButton.setScaleY(1f);
                    passButton.setScaleX(1f);
                    passButton.setScaleY(1f);
                    likeButton.animate().setInterpolator(new AnticipateOvershootInterpolator(1.5f))
                            .scaleX(0f).scaleY(0f).setDuration(duration).setStartDelay(offset).start();
                    passButton.animate().setInterpolator(new AnticipateOvershootInterpolator(1.5f))
                            .scaleX(0f).scaleY(0f).setDuration(duration).setStartDelay(offset).start();
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }
    }

    protected void tryLocate() {
        // Runs only after onCreateView and while the page is visible. A visibility hint that
        // arrives before the view exists is acted on by onActivityCreated.
        if (viewCreated && visibleToUser && !locating) {
            if (NetworkUtils.isNetworkAvailable()) {
                showState(STATE_LOADING);
                getCurLocation();
            } else {
                showState(STATE_NO_NETWORK);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Reads the hint back after super has stored it. Every true hint runs onPageShown, so each
     * time the page is shown another locate may start.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visibleToUser = true;
            onPageShown();
        } else {
            visibleToUser = false;
            onPageHidden();
        }
    }

    /**
     * tryLocate runs on every show, but the analytics page start is sent only once until
     * onPageHidden ends it.
     */
    protected void onPageShown() {
        tryLocate();
        if (!pageStarted) {
            pageStarted = true;
            MobclickAgent.onPageStart("偶遇");
        }
    }

    protected void onPageHidden() {
        if (pageStarted) {
            MobclickAgent.onPageEnd("偶遇");
            pageStarted = false;
        }
    }


    /**
     * Called before every start and after every result, so this fragment is registered for updates
     * at most once.
     */
    public void stopLocating() {
        locationManager.removeUpdates(this);
    }

    /**
     * Registers this fragment as the listener for updates, using the request built here.
     */
    public void startLocating() {
        TencentLocationRequest request = TencentLocationRequest.create().a(true).a(5000L).a(0);
        locationManager.requestLocationUpdates(request, this);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Each outcome ends by calling stopLocating, so one fix or one failure ends that round of
        // updates.
        switch (error) {
            case TencentLocation.ERROR_OK: {
                // The mask's background serves as a first-fix marker: it is cleared here, so this
                // branch runs only on the first successful fix.
                if (mapMask.getBackground() != null) {
                    mapMask.setBackground(null);
                    tencentMap.a(15);
                }
                mapView.getMap().a(new LatLng(tencentLocation.b(), tencentLocation.c()));
                com.orhanobut.logger.Logger.d("定位成功", new Object[0]);
                longitude = tencentLocation.c();
                latitude = tencentLocation.b();
                // Uses the coordinates stored just above; a successful fix leads to exactly one
                // nearby query.
                loadNearby();
                stopLocating();
                break;
            }

            default: {
                com.orhanobut.logger.Logger.d("定位失败", new Object[0]);
                // firstLoad suppresses the tip during the initial load, and the activity check
                // keeps a detached fragment from building a popup.
                if (!firstLoad && attached && getActivity() != null) {
                    showTip("无法获取你的位置信息");
                }
                showState(STATE_LOCATION_FAILED);
                stopLocating();
                // Retry locating after a short delay
                handler.a(new Runnable() {
                    @Override
                    public void run() {
                        // Keeps the retry from registering for updates again after the fragment
                        // has been detached.
                        if (attached) {
                            startLocating();
                        }
                    }
                }, 5000L);
                break;
            }
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        // Status changes are only logged.
        Log.d("onStatusUpdate", name + " " + status + " " + desc);
    }

    /**
     * Only valid after onCreateView has created subscriptions; everything added here is cancelled
     * together in onDestroyView.
     */
    public void addSubscription(Subscription subscription) {
        this.subscriptions.add(subscription);
    }

    /**
     * Registers with EventBus here and unregisters in onDestroyView, so events arrive only while
     * the view exists. viewCreated is set last, after the views are bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        com.h.a.a_2.a("偶遇", "onCreateView");
        EventBus.getDefault().register(this);
        rootView = inflater.inflate(R.layout.ck, null);

        bindViews(rootView);
        subscriptions = new rx.subscriptions.CompositeSubscription();
        viewCreated = true;
        return rootView;
    }

    /**
     * Unsubscribing cancels every in-flight request added through addSubscription.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        subscriptions.unsubscribe();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The views were bound in onCreateView, so showState is safe to call here.
        super.onActivityCreated(savedInstanceState);
        com.h.a.a_2.a("偶遇", "onActivityCreated");
        bindClickListeners();
        // Starts a fresh first page. Locating starts from tryLocate if the page is already
        // visible (the pager's hint came before the view), otherwise once it becomes visible.
        pageIndex = 1;
        firstLoad = true;
        if (NetworkUtils.isNetworkAvailable()) {
            showState(STATE_LOADING);
        } else {
            showState(STATE_NO_NETWORK);
        }
        tryLocate();
    }

    /**
     * Registers this fragment as both the fling listener and the item-click listener. loadAvatar
     * and initMap come last because they need avatarImage and mapView already found.
     */
    private void bindViews(View view) {
        cardStack = (SwipeFlingAdapterView) view.findViewById(R.id.ta);
        cardStack.setFlingListener(this);
        cardStack.setOnItemClickListener(this);

        mapMask = view.findViewById(R.id.a3j);
        radarRipple = (RaddarRipple) view.findViewById(R.id.xl);

        mapView = (MapView) view.findViewById(R.id.a3i);

        loadingView = view.findViewById(R.id.tb);
        errorView = view.findViewById(R.id.tc);
        statusText = (TextView) view.findViewById(R.id.a3l);
        emptyView = view.findViewById(R.id.nx);
        avatarImage = (ImageView) view.findViewById(R.id.a3k);

        refreshIcon = (ImageView) view.findViewById(R.id.xo);
        cardLayout = (LinearLayout) view.findViewById(R.id.td);
        likeButton = (ImageButton) view.findViewById(R.id.t9);
        passButton = (ImageButton) view.findViewById(R.id.t_);

        loadAvatar();
        initMap();
    }

    /**
     * Stores the map object that onLocationChanged later updates on the first fix.
     */
    private void initMap() {
        tencentMap = mapView.getMap();
        UiSettings uiSettings = mapView.getUiSettings();
        uiSettings.a(3);
        uiSettings.b(2);

        uiSettings.d(false);
        uiSettings.b(false);
        uiSettings.a(false);
        uiSettings.c(false);
    }

    /**
     * Runs from onActivityCreated; each listener is given this fragment.
     */
    private void bindClickListeners() {
        errorView.setOnClickListener(new RetryClickListener(this));
        refreshIcon.setOnClickListener(new RefreshClickListener(this));

        likeButton.setOnClickListener(new LikeClickListener(this));

        passButton.setOnClickListener(new FragmentRefreshClickListener(this));
        avatarImage.setOnClickListener(new FragmentViewClickListener(this));
    }

    /**
     * The annotation links this call to the permission flow whose answers arrive in
     * onRequestPermissionsResult, onShowPermissionRationale and onPermissionDenied. Stopping
     * before starting prevents a second registration.
     */
    @AskPermission("android.permission.ACCESS_FINE_LOCATION")
    final void getCurLocation() {
        stopLocating();
        startLocating();
    }

    /**
     * Uses the last stored coordinates and a fixed page size of 20.
     */
    private void loadNearby() {
        requestNearby(DFWCApplication.userNo, longitude, latitude, pageSize);
    }

    /**
     * Puts a comma between entries and none after the last one. For example, {5, 9} gives "5,9"
     * (HashSet order is not fixed), a single id gives just that id, and an empty set gives an
     * empty string.
     */
    private String joinIds(Set<Long> swipeLikes) {
        StringBuilder builder = new StringBuilder();
        int i = 0;
        int size = swipeLikes.size();
        for (Long userId : swipeLikes) {
            builder.append(userId);
            if (i < size - 1) {
                builder.append(",");
            }
            i++;
        }
        return builder.toString();
    }

    /**
     * Ids of users passed on the cards; requestNearby uploads them before the next query.
     */
    Set<Long> passedIds = new HashSet<>();

    /**
     * Ids of users liked on the cards; they are uploaded in the same batch as passedIds.
     */
    Set<Long> likedIds = new HashSet<>();

    int swipeCount = 0;




    /**
     * Both branches add their subscription to subscriptions, so leaving the view cancels them.
     */
    private void requestNearby(int userNo, double longitude, double latitude, int pageSize) {
        EncounterSubscriber subscriber = new EncounterSubscriber(this);
        // For example, after two likes and one pass, both id lists go up in a single slideUsers
        // call before the nearby query.
        if (passedIds.size() > 0 || likedIds.size() > 0) {
            // Upload the collected swipes first, then fetch the nearby users
            final String swipeLikes = joinIds(likedIds);
            final String swipePasses = joinIds(passedIds);
            // Each observeOn moves the steps after it to the named scheduler: ClearPendingFunc
            // runs on the main thread, the nested query and parsing run on io, and the subscriber
            // runs on main. retryWhen resubscribes the upload according to RetryWhenFunc.
            addSubscription(
                    HttpMethods.getInstance().slideUsers(userNo, swipeLikes, swipePasses)
                            .observeOn(Schedulers.io())
                            .map(new NearbyCardsAction(this))
                            .retryWhen(new RetryWhenFunc(this))
                            .observeOn(Schedulers.io())
                            .map(new ParseRowsFunc(this))
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(new ClearPendingFunc(this))
                            .observeOn(Schedulers.io())
                            .flatMap(new NearbyRequestFunc(this, userNo, longitude, latitude, pageSize))
                            .observeOn(Schedulers.io())
                            .map(new NearbyResultAction(this))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(subscriber)
            );
        } else {
            // With no swipes to upload, the query result is held for one second before it is
            // mapped on io.
            addSubscription(
                    HttpMethods.getInstance().queryNearby(userNo, longitude, latitude, pageSize)
                            .delay(1, TimeUnit.SECONDS)
                            .observeOn(Schedulers.io())
                            .map(new NearbyResultAction(this))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(subscriber)
            );
        }
    }

    /**
     * Switches to the card state first. A new adapter replaces the old cards when there is none
     * yet or on a first load; otherwise items is appended to the existing adapter, which is then
     * notified.
     */
    void showCards() {
        showState(STATE_SHOW_CARDS);
        if (cardAdapter == null) {
            cardAdapter = new EncounterCardAdapter(getActivity());
            cardStack.setAdapter(cardAdapter);
            cardAdapter.addItems(items);
        } else {
            if (firstLoad) {
                cardAdapter = new EncounterCardAdapter(getActivity());
                cardStack.setAdapter(cardAdapter);
                cardAdapter.addItems(items);
            } else {
                cardAdapter.addItems(items);
                cardAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Parses each row with JsonModelParser and appends it to pendingItems; an empty array adds
     * nothing.
     */
    void parseUsers(JSONArray rows) {
        for (int i = 0; i < rows.size(); i++) {
            JSONObject jsonObject = rows.getJSONObject(i);
            pendingItems.add(JsonModelParser.parseUserSummary(jsonObject));
        }
    }

    /**
     * The anchor is found three parents above rootView. If that chain is shorter or has a
     * different shape, the exception is caught and no tip is shown.
     */
    private void showTip(String s) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            View parentView = null;
            try {
                parentView = ((ViewGroup) rootView.getParent().getParent().getParent()).findViewById(R.id.dv);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (parentView != null) {
                tipPopup = new TopTipPopup(context);
                tipPopup.createPopup(s);
                tipPopup.showBelow(parentView);
            }
        }
    }

    /**
     * Starts again from the first page and locates again. Offline, the no-network state is shown
     * whether or not the fragment is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEncounterEvent event) {
        pageIndex = 1;
        firstLoad = true;
        if (NetworkUtils.isNetworkAvailable()) {
            if (attached) {
                showState(STATE_LOADING);
                getCurLocation();
            }

        } else {
            showState(STATE_NO_NETWORK);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the results to the permission library so that the annotated request on
        // getCurLocation can finish.
        Let.handle(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onShowPermissionRationale(List<String> permissionNames, RuntimePermissionRequest request) {
        // Asks again straight away, without any explanation shown first.
        request.retry();
    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> deniedPermissionList) {
        // Unlike a location error, a denial schedules no retry.
        showState(STATE_LOCATION_FAILED);
    }

    /**
     * The adapter's items must be UserBaseInfo. Logged-out users are sent to the login screen
     * instead of the profile.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserBaseInfo userBaseInfo = (UserBaseInfo) parent.getAdapter().getItem(position);

        if (DFWCApplication.isLogin) {
            UserHomeActivity.startFromFragment(this, userBaseInfo, true, userHomeRequestCode);
        } else {
            Intent i = new Intent();
            i.setClass(context, LoginNew.class);
            context.startActivity(i);
        }
    }

    private MatchDialog matchDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two result codes each schedule a swipe 300 ms later: 12302 with left false and 12301
        // with left true. Any other result does nothing.
        if (userHomeRequestCode.equals(requestCode)) {
            if (resultCode == 12302) {
                scheduleSwipe(false, 300);
            } else if (resultCode == 12301) {
                scheduleSwipe(true, 300);
            }
        }
    }

    /**
     * In a direction whose tip has not been shown, this shows the tip, saves the flag with a
     * synchronous commit and reports to the server, without swiping. Once the tip has been shown,
     * it swipes at once. Example: left true with leftSwiped false gives the tip, "isLeftSwipe"
     * saved as true and a request with count 2.
     */
    void handleSwipe(boolean left) {
        if (left) {
            if (!leftSwiped) {
                showSwipeTip(true, "确定", "取消", new LeftSwipeTipListener(this, left));
                leftSwiped = true;
                SharedPreferences sp = getContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putBoolean("isLeftSwipe", true);
                edit.commit();
                sendSwipeResult(left);
            } else {
                scheduleSwipe(left, 0);
            }
        } else {
            if (!rightSwiped) {
                showSwipeTip(false, "确定", "取消", new RightSwipeTipListener(this, left));
                rightSwiped = true;
                SharedPreferences sp = getContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putBoolean("isRightSwipe", true);
                edit.commit();
                sendSwipeResult(left);
            } else {
                scheduleSwipe(left, 0);
            }
        }
    }

    /**
     * Any pending swipe is removed first, so only the latest request takes effect. A delay of 0
     * runs the swipe synchronously on the calling thread; otherwise it is posted on the card
     * stack.
     */
    void scheduleSwipe(boolean left, long delay) {
        if (pendingSwipeRunnable != null) {
            cardStack.removeCallbacks(pendingSwipeRunnable);
        }
        pendingSwipeRunnable = new DelayedSwipeRunnable(this, left);
        if (delay == 0) {
            pendingSwipeRunnable.run();
        } else {
            cardStack.postDelayed(pendingSwipeRunnable, delay);
        }
    }

    /**
     * One dialog is reused and rebound to the new user. A match that arrives while the dialog is
     * showing is dropped.
     */
    void showMatchDialog(UserBaseInfo userBaseInfo) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (matchDialog == null || !matchDialog.isShowing()) {
                if (matchDialog == null) {
                    matchDialog = new MatchDialog(getActivity(), userBaseInfo);
                    matchDialog.setListener(new MatchDialogListener(this));
                } else {
                    matchDialog.bind(userBaseInfo);
                }
                matchDialog.show();
            }
        }
    }

    private AccountSelectDialog promptDialog;

    /**
     * Reuses a single dialog, refreshed through loadAccount, and skips the call while the dialog
     * is already showing.
     */
    final void showPromptDialog() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (promptDialog == null || !promptDialog.isShowing()) {
                if (promptDialog == null) {
                    promptDialog = new AccountSelectDialog(activity);
                    promptDialog.setOnAccountSelectedListener(new PromptDialogListener(this));
                } else {
                    promptDialog.loadAccount();
                }
                promptDialog.show();
            }
        }
    }

    /**
     * Requires cardAdapter to exist and dataObject to be a UserBaseInfo. With 20 cards, for
     * example, index 19 is the last one and hands the handler a runnable that advances pageIndex
     * and calls loadNearby. Each swipe is sent at once through requestSend and is also added to
     * the set that requestNearby uploads.
     */
    @Override
    public void a(int index, View view, Object dataObject, boolean liked) {
        if (index == cardAdapter.getCount() - 1) {
            Log.d("swipe", "onCardExited " + index);
            // The last card left the stack, load the next page
            handler.a(new Runnable() {
                @Override
                public void run() {
                    pageIndex++;
                    loadNearby();
                }
            }, 500L);
        }
        if (liked) {
            UserBaseInfo user = (UserBaseInfo) dataObject;
            likedIds.add(user.userId);
            requestSend(DFWCApplication.userNo, user, false);

            flashPressed(likeButton);
        } else {
            UserBaseInfo user = (UserBaseInfo) dataObject;
            passedIds.add(user.userId);
            requestSend(DFWCApplication.userNo, user, true);

            flashPressed(passButton);
        }
    }

    /**
     * Shows the pressed look, and UnpressRunnable is posted on the same view after 200 ms.
     */
    private void flashPressed(View likeButton) {
        likeButton.setPressed(true);
        likeButton.postDelayed(new UnpressRunnable(this, likeButton), 200);
    }

    @Override
    public void a(View view, Object data, float scrollYProgress, float scrollXProgress) {
        // Each card view's tag must be a FeedViewHolder. Only the horizontal progress is used.
        EncounterCardAdapter.FeedViewHolder holder = (EncounterCardAdapter.FeedViewHolder) view.getTag();

        holder.updateSwipeProgress(scrollXProgress);
    }

    @Override
    public boolean a(boolean left) {
        boolean canSwipe = true;
        if (left) {
            if (leftSwiped) canSwipe = false;
        } else {
            if (rightSwiped) canSwipe = false;
        }

        return canSwipe;
    }

    @Override
    public void a(final boolean left, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        SharedPreferences sp = getContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();

        if (left) {
            showSwipeTip(true, "确定", "取消", new LeftSwipeConfirmListener(this, confirmListener, cancelListener));

            leftSwiped = true;
            edit.putBoolean("isLeftSwipe", true);
            edit.commit();
        } else {
            showSwipeTip(false, "确定", "取消", new RightSwipeConfirmListener(this, confirmListener, cancelListener));

            rightSwiped = true;
            edit.putBoolean("isRightSwipe", true);
            edit.commit();
        }
        sendSwipeResult(left);
    }

    private void sendSwipeResult(boolean left) {
        // Sends count 2 for left and 1 for right, resubscribing up to three more times on error.
        // Unlike the other requests, it is not added to subscriptions, so onDestroyView does not
        // cancel it.
        HttpMethods.getInstance().queryByUserAndCount(DFWCApplication.userNo, left ? 2 : 1)
                .retry(3L)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SwipeConfigAction(this));
    }


    /**
     * Sends one swipe at once, with only the matching list filled. Example: userId 42 with hate
     * true gives like empty and pass "42".
     */
    private void requestSend(long userNo, UserBaseInfo userBaseInfo, boolean hate) {
        SwipeRequestAction subscriber = new SwipeRequestAction(this, hate, userBaseInfo);
        String like = "";
        String pass = "";
        if (hate) {
            pass = String.valueOf(userBaseInfo.userId);
        } else {
            like = String.valueOf(userBaseInfo.userId);
        }
        addSubscription(
                HttpMethods.getInstance().slideUsers(userNo, like, pass)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber)
        );


    }

    private static final int STATE_SHOW_CARDS = 0x6;

    /**
     * Reloads only from a state other than loading or showing cards. For example, a stateMode of
     * STATE_NO_NETWORK returns to loading and locates again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkChangedEvent event) {
        if (NetworkUtils.isNetworkAvailable()) {
            if (stateMode != STATE_LOADING && stateMode != STATE_SHOW_CARDS) {
                if (attached) {
                    showState(STATE_LOADING);
                    getCurLocation();
                }
            }
        }
    }

    /**
     * Only one tip can exist at a time; a call made while one exists is ignored, together with its
     * listener. commitAllowingStateLoss avoids the exception thrown after the state has been
     * saved, and the tip cannot be dismissed by the user.
     */
    public void showSwipeTip(boolean swipeRight, String okText, String cancelText, SwipeTipDialogFragment.ChoiceListener choiceListener) {
        if (swipeTipFragment == null) {
            swipeTipFragment = SwipeTipDialogFragment.newInstance(swipeRight, okText, cancelText);
            swipeTipFragment.setChoiceListener(choiceListener);
            FragmentTransaction trans = getChildFragmentManager().beginTransaction();
            trans.add(swipeTipFragment, "swipetip");
            trans.commitAllowingStateLoss();
            swipeTipFragment.setCancelable(false);
        }
    }

    /**
     * The reference is cleared only when the activity is still alive. Otherwise it stays set, and
     * showSwipeTip keeps skipping new tips.
     */
    public void hideSwipeTip() {
        if (swipeTipFragment != null) {
            FragmentTransaction trans = getChildFragmentManager().beginTransaction();
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                trans.remove(swipeTipFragment);
                trans.commitAllowingStateLoss();
                swipeTipFragment = null;
            }
        }
    }
}
