/*
 * Shows a pull-to-refresh list of recommended users for one city, with a retry view when the
 * network is down. Once the view exists and the fragment is visible, loadData restores the saved
 * city and calls getCurLocation, which is guarded by a location permission. The method a(c_2, int,
 * String) then settles the city and calls requestPage. That request runs on an io thread, is
 * mapped by RecommendResponseMapper, and reaches RecommendLoadSubscriber on the main thread. The
 * city field is written by preferences, by a(c_2, int, String) and by LabelHolder events, and
 * requestData reads it when the request is built.
 */
package com.calnedor.dfwc.interflow;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.canelmas.let.AskPermission;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.Let;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.formatlog.core.FormatLogger;
import com.logging.core.Logger;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.GatherListAdapter;
import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.dialog.RedPacketPoupDlg;
import com.calnedor.dfwc.event.LabelHolder;
import com.calnedor.dfwc.model.MessageItem;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.util.DensityUtil;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.views.AnimImageView;
import com.calnedor.dfwc.views.CustomPtrHeader;
import com.calnedor.dfwc.whitecollar.BaseFragment;
import com.tencent.a.a.c_2;
import com.tencent.a.a.d_2;
import com.tencent.a.a.e_2;
import com.tencent.a.a.g;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecommendFragment extends BaseFragment implements RuntimePermissionListener, d_2 {
    RecyclerView recyclerView;
    @BindView(R.id.xl)AnimImageView aivLoading;
    @BindView(R.id.zd)ImageView btnRtryRequest;
    @BindView(R.id.zb)TextView   networktip;
    @BindView(R.id.zc)TextView   tvNetworktip2;
    @BindView(R.id.za)ImageView  ivWifi;
    @BindView(R.id.tk)ImageView  ivRedPacketFloat;
    @BindView(R.id.xm) TextView tvLoading;
    /**
     * Set by onEvent just before it posts a RecommendRefreshRunnable.
     */
    boolean pendingRefresh;
    private e_2      locator;
    String city;
    /**
     * City read once from preferences. While it is non-empty, loadData no longer overwrites city,
     * so a city chosen later survives a reload.
     */
    String savedCity;
    private boolean        viewCreated;
    /**
     * Set once loadData has started locating, and cleared only in onDestroyView. While set,
     * loadData returns early and onEvent schedules no refresh.
     */
    boolean locationRequested;
    boolean hidden;
    Context context;
    PtrClassicFrameLayout ptrLayout;
    GatherListAdapter     adapter;
    View                  retryView;
    View                  contentView;
    private View              rootView;
    Unbinder          unbinder;
    private TopTipPopup       popup;
    RequestManager requestManager;
    private final String logTag = "RecommendFragment";
    private RedPacketPoupDlg redPacketDialog;

    List<MessageItem> cachedList = new ArrayList<>();
    /**
     * Rebuilt from scratch by each loadUsers call.
     */
    List<MessageItem> userList = new ArrayList<>();

    LoadMoreWrapperAdapter listAdapter;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.log(logTag, "-->onAttach");
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(logTag, "-->onCreate");

        // Built in onCreate, before any view exists, because stopLocating and requestLocation use
        // it from loadData onward.
        locator = e_2.a(getContext());
        locator.a(1);

        // Glide.with(this) ties image loads to this fragment's lifecycle.
        requestManager = Glide.with(this);
    }

    // Entry points for the listener classes of this fragment.
    static void callRequestPage(RecommendFragment fragment, long enroll, long nickname) {
        fragment.requestPage(enroll, nickname);
    }

    static void callLoadUsers(RecommendFragment fragment, JSONArray go) {
        fragment.loadUsers(go);
    }

    /**
     * 获取首页数据
     */
    void requestPage(long enroll, long nickname) {

        // Logged-in users send their userNo and everyone else sends 0. The first page of 10 items
        // is always requested, with enroll and nickname passed through unchanged.
        if (DFWCApplication.isLogin) {
            requestData(DFWCApplication.userNo, 1, 10, enroll, nickname);
        }
        else {
            requestData(0, 1, 10, enroll, nickname);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger.log(logTag, "-->onCreateView");
        rootView = inflater.inflate(R.layout.co, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // initViews must run first: initListeners uses the recyclerView, retryView and ptrLayout
        // it finds.
        initViews();
        initExtras();
        initListeners();
        // Must be set before loadData, which returns at once while viewCreated is false.
        viewCreated = true;

        loadData();

        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once.
        EventBus.getDefault().register(this);

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
        // Locating stops with the view, so the flag is cleared too: loadData locates again when the
        // view returns.
        stopLocating();
        locationRequested = false;
        // Null check covers a view that was destroyed before onCreateView finished binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * 选定城市后存储到本地
     */

    public void saveDefaultCity(String targetCity) {
        // One preference file per userNo, so each account keeps its own chosen city. commit writes
        // synchronously on the calling thread.
        SharedPreferences sharedPref = getContext().getSharedPreferences("zhuanlancity" + DFWCApplication.userNo, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("default", targetCity);
        editor.commit();
    }

    public String getDefaultCity() {
        SharedPreferences sharedPref = getContext().getSharedPreferences("zhuanlancity" + DFWCApplication.userNo, Context.MODE_PRIVATE);
        // Falls back to "厦门" when no city was ever saved for this userNo.
        String mDefaultCity = sharedPref.getString("default", "厦门");
        return mDefaultCity;

    }

    private void initViews() {
        ptrLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.fq);
        CustomPtrHeader header = new CustomPtrHeader(getContext());
        ptrLayout.setHeaderView(header);
        ptrLayout.addPtrUIHandler(header);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.st);
        // The layout runs top to bottom, and every item gets the spacing from SpacingDecoration.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        Resources res = getActivity().getResources();
        int topPadding = DensityUtil.dpToPx(getActivity(), 7);
        recyclerView.addItemDecoration(new SpacingDecoration(getContext()));

        retryView=ButterKnife.findById(rootView,R.id.io);
        contentView=rootView.findViewById(R.id.ft);
    }

    private void initExtras() {
    }

    private void initListeners() {

        recyclerView.addOnScrollListener(new RecommendLoadMoreListener(this));

        retryView.setOnClickListener(new RecommendRetryClickListener(this));

        ptrLayout.setEnabledNextPtrAtOnce(true);
        ptrLayout.setLastUpdateTimeRelateObject(this);

        ptrLayout.setPtrHandler(new RecommendRefreshHandler(this));

        ivRedPacketFloat.setOnClickListener(new RedPacketFloatClickListener(this));
    }


    private void requestData(int mUserNo, int mPage, int mNum, long enroll, long nickname) {
        RecommendLoadSubscriber subscriber = new RecommendLoadSubscriber(this);

        addSubscription(HttpMethods.getInstance().queryRecommendUser(mUserNo, city, enroll, nickname, mPage, mNum)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map(new RecommendResponseMapper(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber));

    }

    /**
     * Empties userList before checking the input, so a null or empty array leaves it empty.
     * Otherwise each object becomes a MessageItem: the user comes from
     * JsonModelParser.parseUserSummary, content from "userdesc", and time from the long "id".
     */
    void loadUsers(JSONArray go) {
        userList.clear();

        if (go == null || go.size() <= 0) {
            return;
        }

        for (int i = 0; i < go.size(); i++) {
            JSONObject item = go.getJSONObject(i);

            UserBaseInfo user = JsonModelParser.parseUserSummary(item);
            MessageItem msg = new MessageItem();
            msg.user = user;
            msg.content = item.getString("userdesc");
            msg.time = item.getLongValue("id");
            userList.add(msg);
        }
    }

    @Override
    protected void loadData() {
        // Skipped while a load runs (locationRequested) or while hidden. Each guard returns early.
        if (!viewCreated || !userVisible || hidden || locationRequested) {
            return;
        }
        // With no network, only the retry view is shown. locationRequested stays false, so a later
        // loadData can try again.
        if (!NetworkUtils.isNetworkAvailable()) {
            retryView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.INVISIBLE);
            networktip.setText("网络不可用");
            return;
        }
        retryView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);

        // city is seeded from preferences only on the first load.
        if (TextUtils.isEmpty(savedCity)) {
            savedCity = getDefaultCity();
            city=savedCity;
        }

        getCurLocation();

        // Set after getCurLocation returns. With the permission advice, that call may finish
        // before locating does.
        locationRequested = true;

    }

    private boolean pageStarted;

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // pageStarted pairs every MobclickAgent.onPageStart with exactly one onPageEnd, so
        // repeated visibility callbacks add nothing.
        if (!pageStarted) {
            pageStarted = true;
            MobclickAgent.onPageStart("推荐");
        }
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        if (pageStarted) {
            MobclickAgent.onPageEnd("推荐");
            pageStarted = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LabelHolder labelHolder) {
        // TextUtils.equals treats two nulls as equal, so a repeated label, null included, changes
        // nothing.
        if (TextUtils.equals(city, labelHolder.label)) {
            return;
        }
        city=labelHolder.label;
        // The city is always updated. A refresh is scheduled only when no load is running
        // (locationRequested false) and ptrLayout.isRefreshing() is false.
        if (!locationRequested && !ptrLayout.isRefreshing()) {
            pendingRefresh = true;
            // A zero delay still posts, so the runnable runs on a later pass of the main loop, not
            // inside this event.
            ptrLayout.postDelayed(new RecommendRefreshRunnable(this), 0);
        }
    }

    final void showPopup(String msg) {
        Activity activity = getActivity();
        // Returns with no popup when the fragment is detached or its activity is closing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        View target;
        try {
            // Walks three parents up from rootView to find R.id.sp. Any exception, such as a
            // missing parent or one that is not a ViewGroup, leaves target null.
            target = ((ViewGroup) rootView.getParent().getParent().getParent()).findViewById(R.id.sp);
        } catch (Exception e) {
            e.printStackTrace();
            target = null;
        }

        // A fresh TopTipPopup is made on each call and replaces the one held before.
        popup = new TopTipPopup(getContext());
        popup.createPopup(msg);
        popup.showBelow(target);
    }





    public void stopLocating() {
        locator.a(this);
    }

    public void requestLocation() {
        g option = g.a().a(true).a(5000L).a(4);
        // This fragment, which implements d_2, is passed along with the option built above.
        locator.a(option, this);
    }

    /**
     * Haversine distance in meters between two points given in degrees.
     */
    public static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        // h = sin²(Δlat/2) + cos(lat1)·cos(lat2)·sin²(Δlng/2). The angle is 2·atan2(√h, √(1−h)),
        // and it is multiplied by 6.367E06. Example: points (0, 0) and (1, 0) give h ≈ 7.615e-5
        // and an angle ≈ 0.017453 rad, so the result is about 111,125.
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double sinHalfLng = Math.sin(Math.toRadians(lng1 - lng2) * 0.5);
        double sinHalfLat = Math.sin(Math.toRadians(lat1 - lat2) * 0.5);
        double h = sinHalfLng * (Math.cos(radLat1) * Math.cos(radLat2) * sinHalfLng) + sinHalfLat * sinHalfLat;
        return Math.atan2(Math.sqrt(h), Math.sqrt(1.0 - h)) * 2.0 * 6.367E06;
    }

    public static double distanceToXiamen(double currentLat, double currentLng) {
        // The fixed points 24.2,117.5, 30.16,120.12 and 23.0,113 are passed as lat2 and lng2 of
        // distanceMeters.
        return distanceMeters(currentLat, currentLng, 24.2, 117.5);
    }

    public static double distanceToHangzhou(double currentLat, double currentLng) {
        return distanceMeters(currentLat, currentLng, 30.16, 120.12);
    }

    public static double distanceToGuangzhou(double currentLat, double currentLng) {
        return distanceMeters(currentLat, currentLng, 23.0, 113);
    }

    @Override
    public void a(c_2 tencentLocation, int error, String reason) {
        // error 0 is the only case that calls stopLocating. Any other code just loads the page
        // with the city already held.
        if (error == 0) {
            FormatLogger.log("定位成功", new Object[0]);
            String deviateCity = tencentLocation.e();
            if (deviateCity.startsWith("厦门") || deviateCity.startsWith("杭州") || deviateCity.startsWith("广州")) {
                // Keeps only the first two characters, so "广州市" becomes "广州".
                city = deviateCity.substring(0, 2);
            }
            else {
                // Outside the supported cities: pick the nearest one
                double distanceToXiamen = distanceToXiamen(tencentLocation.b(), tencentLocation.c());
                double distanceToGuangzhou = distanceToGuangzhou(tencentLocation.b(), tencentLocation.c());
                double distanceToHangzhou = distanceToHangzhou(tencentLocation.b(), tencentLocation.c());
                // Strict comparisons decide the nearest point. On a tie, such as equal 厦门 and 广州
                // distances below 杭州, both tests fail and 杭州 wins. Example: (23.0, 113.0) gives a
                // 广州 distance of 0, so 广州 is chosen.
                if (distanceToXiamen < distanceToGuangzhou && distanceToXiamen < distanceToHangzhou) {
                    city = "厦门";
                }
                else if (distanceToGuangzhou < distanceToXiamen && distanceToGuangzhou < distanceToHangzhou) {
                    city = "广州";
                }
                else {
                    city = "杭州";
                }
            }

            // Loads with enroll and nickname both 0 for the city just chosen.
            requestPage(0, 0);

            stopLocating();
        }
        else {
            FormatLogger.log("定位失败", new Object[0]);
            requestPage(0, 0);
        }
    }


    @Override
    public void a(String name, int status, String desc) {
        Log.d("onStatusUpdate", name + " " + status + " " + desc);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to Let, which calls back onShowPermissionRationale or
        // onPermissionDenied.
        Let.handle(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onShowPermissionRationale(List<String> permissions, final RuntimePermissionRequest request) {
        // Asks again at once, without showing the user any explanation.
        request.retry();
    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> permissions) {
        // Without the permission, the page still loads, using the city from preferences or a
        // LabelHolder event.
        requestPage(0, 0);

    }

    @AskPermission("android.permission.ACCESS_FINE_LOCATION")
    private void getCurLocation() {
        stopLocating();
        requestLocation();
    }

    /** The body of getCurLocation as the permission advice runs it (RecommendRefreshLocationJoinPoint). */
    static final void refreshLocation(RecommendFragment fragment, org.aspectj.lang.JoinPoint joinPoint) {
        fragment.stopLocating();
        fragment.requestLocation();
    }

    public void showRedPacket(RedPacketPoupDlg.DismissListener listener, RedPacketPoupDlg.ClickListener clickListener) {
        // Only one dialog is held at a time. Calls made while one exists are ignored, along with
        // their listeners.
        if (redPacketDialog == null) {
            redPacketDialog = RedPacketPoupDlg.newInstance();
            redPacketDialog.setDismissListener(listener);
            redPacketDialog.setClickListener(clickListener);

            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(redPacketDialog, "redPacketPoupDlg");
            // commitAllowingStateLoss lets the add go through even after the fragment's state has
            // been saved.
            ft.commitAllowingStateLoss();
            redPacketDialog.setCancelable(false);
        }
    }

    public void dismissRedPacket() {
        if (redPacketDialog != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(redPacketDialog);
            ft.commitAllowingStateLoss();
            // Clearing the field lets the next showRedPacket create and add a new dialog.
            redPacketDialog = null;
        }
    }


    class SpacingDecoration extends RecyclerView.ItemDecoration {

        protected final int horizontalSpace;

        protected final int verticalSpace;

        public SpacingDecoration(Context context) {
            horizontalSpace = DensityUtil.dpToPx(context, 22.5f);
            verticalSpace = DensityUtil.dpToPx(context, 15f);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            // Every item gets 22.5dp left and right, 15dp on top and none below, whatever its
            // adapter position.
            outRect.set(horizontalSpace, verticalSpace, horizontalSpace, 0);

        }
    }
}
