/*
 * Shows users near the device for a chosen job category in a swipeable pager. Once the activity
 * exists, it checks the network, asks for fine-location permission, requests a location fix and,
 * on success, queries the server with the selected category code and coordinates. Four layouts
 * (fail, no network, loading, pager) share the screen, and each state handler shows one of them
 * and hides the rest. The job query's subscriber is cancelled before every new query, while
 * message sends are gathered in a composite subscription that lives from onCreateView to
 * onDestroyView. A JobCategoryRefreshEvent on the event bus restarts the whole flow.
 */
package com.calnedor.dfwc.interflow;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.canelmas.let.AskPermission;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.Let;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.SelectableTextGridAdapter;
import com.calnedor.dfwc.adapter.JobCategoryMemberPagerAdapter;
import com.calnedor.dfwc.api.ApiFacade;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.dialog.LoadingDialogFragment;
import com.calnedor.dfwc.event.JobCategoryRefreshEvent;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.util.ScreenSizes;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.util.UserSessionManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the listener handed to the locator and as the runtime-permission listener for the
 * annotated getCurLocation.
 */
public class JobCategoryNew extends Fragment implements com.tencent.a.a.d_2, RuntimePermissionListener {
    /**
     * Set in onAttach, which runs before onCreate, so onCreate can already build the locator from
     * it.
     */
    Context context;
    private View rootView;
    private GridView categoryGrid;
    ViewPager viewPager;
    TextView statusText;
    private ImageView filterButton, locateButton;
    LinearLayout noNetworkLayout, loadingLayout, failLayout;
    TopTipPopup tipPopup;
    SelectableTextGridAdapter categoryAdapter;
    private JobCategoryMemberPagerAdapter pagerAdapter;
    private List<String> categoryNames = new ArrayList<>();
    /**
     * jobs is the list the pager adapter is built on; parsedJobs receives every user that
     * parseJobs decodes.
     */
    List<UserBaseInfo> jobs = new ArrayList<>(), parsedJobs = new ArrayList<>();
    /**
     * categoryId 0 means no category filter: loadJobsForLocation then sends an empty job code.
     */
    int categoryIndex = 0, categoryId = 0;

    private double longitude, latitude;
    /**
     * pageIndex is the page number sent to the server; every restart sets it back to 1.
     */
    int page, pageIndex = 1;
    private int pageSize = 10;
    /**
     * True after each (re)start; it decides how a failed location fix is shown and whether
     * showResults rebuilds the adapter.
     */
    boolean firstAttempt;
    private Handler handler = new JobCategoryHandler(this);
    /**
     * Keeps analytics start and end calls paired, so repeated visibility hints are counted once.
     */
    private boolean pageStarted = false;
    private com.tencent.a.a.e_2 locator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        com.h.a.a_2.a("筛选", "-->onCreate");
        super.onCreate(savedInstanceState);
        // The locator is created here, after onAttach has set context, and it must exist before
        // any stopLocation call, including the one in onDestroy.
        locator = com.tencent.a.a.e_2.a(context);
        locator.a(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocation();
    }

    protected boolean visible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            visible = true;
            trackPageStart();
        } else {
            visible = false;
            trackPageEnd();
        }
    }

    protected void trackPageStart() {
        if (!pageStarted){
            pageStarted = true;
            MobclickAgent.onPageStart("筛选");
        }
    }

    protected void trackPageEnd() {
        if (pageStarted){
            MobclickAgent.onPageEnd("筛选");
            pageStarted = false;
        }
    }

    public void stopLocation() {
        // getCurLocation calls this before each request, and the location callback calls it after
        // handling either outcome.
        locator.a(this);
    }

    public void requestLocation() {
        //指定腾讯地位请求参数
        com.tencent.a.a.g request = com.tencent.a.a.g.a()
                .a(5000L)//五秒请求一次
                .a(1);
        //开始定位
        locator.a(request, this);
    }

    /**
     * 定位结果的回调
     */
    @Override
    public void a(com.tencent.a.a.c_2 bdLocation, final int status, String s) {
        // Only status 0 counts as success; the stored coordinates go straight into the query
        // string built by loadJobsForLocation.
        if (status == 0) {
            com.orhanobut.logger.Logger.d("定位成功", new Object[0]);
            longitude = bdLocation.c();
            latitude = bdLocation.b();
            loadJobsForLocation();
            stopLocation();
        } else {
            com.orhanobut.logger.Logger.d("定位失败", new Object[0]);
            // After a restart the fail layout replaces the spinner; otherwise only a popup tip
            // appears and the current layout stays.
            if (!firstAttempt) {
                showTip("无法获取你的位置信息");
            } else {
                failLayout.setVisibility(View.VISIBLE);
                noNetworkLayout.setVisibility(View.INVISIBLE);
                loadingLayout.setVisibility(View.INVISIBLE);
                viewPager.setVisibility(View.INVISIBLE);
            }
            stopLocation();
        }

    }

    @Override
    public void a(String s, int i, String s1) {

    }

    /**
     * Holds the subscriber of the job-list query; cancelRequest unsubscribes it and clears it
     * before each new query.
     */
    private rx.Subscriber<Integer> locationSubscription;
    /**
     * Exists only between onCreateView and onDestroyView, so addSubscription must not be called
     * outside that span.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    public void addSubscription(rx.Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        com.h.a.a_2.a("筛选", "onCreateView");
        // Registering here matches the unregister in onDestroyView, so refresh events arrive only
        // while the views are bound.
        EventBus.getDefault().register(this);
        // Inflated without a parent; showTip later walks rootView's parents, which exist only
        // after the container attaches the view.
        rootView = inflater.inflate(R.layout.dj, null);
        bindViews(rootView);

        subscriptions = new rx.subscriptions.CompositeSubscription();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        subscriptions.unsubscribe();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        com.h.a.a_2.a("筛选", "onActivityCreated");
        // Listeners and the category grid are set up before the first load, because the load's
        // callbacks touch these views.
        initListeners();
        initCategories();

        pageIndex = 1;
        page = 0;
        firstAttempt = true;
        if (NetworkUtils.isNetworkAvailable()) {
            failLayout.setVisibility(View.INVISIBLE);
            noNetworkLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.INVISIBLE);
            getCurLocation();
        } else {
            failLayout.setVisibility(View.INVISIBLE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
            viewPager.setVisibility(View.INVISIBLE);
            statusText.setText("网络不可用");
        }
    }

    /**
     * The permission library runs this body only once the permission is granted; a denial goes to
     * onPermissionDenied and a rationale request to onShowPermissionRationale.
     */
    @AskPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    final void getCurLocation() {
        stopLocation();
        requestLocation();
    }

    /** The body of getCurLocation as the permission advice runs it (PermissionCallback). */
    static final void refreshLocation(JobCategoryNew fragment, org.aspectj.lang.JoinPoint joinPoint) {
        fragment.stopLocation();
        fragment.requestLocation();
    }

    private void bindViews(View view) {
        categoryGrid = (GridView)view.findViewById(R.id.x_);
        // ColorDrawable(0) is fully transparent, so the grid draws no press highlight and the
        // selection comes only from the adapter's selected position.
        categoryGrid.setSelector(new ColorDrawable(0));
        categoryGrid.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        viewPager = (ViewPager)view.findViewById(R.id.xa);

        statusText = (TextView)view.findViewById(R.id.zb);
        filterButton = (ImageView)view.findViewById(R.id.zd);

        noNetworkLayout = (LinearLayout)view.findViewById(R.id.xb);
        loadingLayout = (LinearLayout)view.findViewById(R.id.tb);

        locateButton = (ImageView)view.findViewById(R.id.xo);
        failLayout = (LinearLayout)view.findViewById(R.id.td);
    }

    private void initCategories() {
        // The array order fixes the grid positions; position 0 starts selected, matching the
        // initial categoryId of 0.
        String titles[] = context.getResources().getStringArray(R.array.h);
        categoryNames.clear();
        Collections.addAll(categoryNames, titles);

        categoryAdapter = new SelectableTextGridAdapter(context, ScreenSizes.shortSide, categoryNames);
        categoryGrid.setAdapter(categoryAdapter);
        categoryAdapter.setSelectedPosition(0);
    }

    void unsubscribeQuietly(rx.Subscriber subscriber) {
        // A null or already-unsubscribed subscriber is skipped, so cancelRequest can run before
        // any query exists.
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
    }

    protected void cancelRequest() {
        unsubscribeQuietly(locationSubscription);
        locationSubscription = null;
    }

    private void initListeners() {
        filterButton.setOnClickListener(new JobCategoryLocateClickListener(this));
        locateButton.setOnClickListener(new JobCategoryRetryClickListener(this));
        categoryGrid.setOnItemClickListener(new JobCategoryLabelItemClickListener(this));
        viewPager.addOnPageChangeListener(new JobCategoryPageChangeListener(this));
    }

    void showResults() {
        failLayout.setVisibility(View.INVISIBLE);
        noNetworkLayout.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.INVISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        // On first display the adapter is created with a PagerItemClickListener. After a restart a
        // new adapter with a PagerRefreshListener replaces it. Any other call only notifies the
        // existing adapter that jobs has changed.
        if (pagerAdapter == null) {     // first time
            pagerAdapter = new JobCategoryMemberPagerAdapter(getActivity(), jobs);
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.setListener(new PagerItemClickListener(this));
        } else if (firstAttempt) {
            pagerAdapter = new JobCategoryMemberPagerAdapter(getActivity(), jobs);
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.setListener(new PagerRefreshListener(this));
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    void parseJobs(JSONArray data) {
        // Each element is decoded into a UserBaseInfo and appended; the list is never cleared
        // here, so it grows with each response, and an empty array adds nothing.
        for (int i = 0; i < data.size(); i++) {
            UserBaseInfo user = JsonModelParser.parseUserSummary(data.getJSONObject(i));
            parsedJobs.add(user);
        }
    }

    private LoadingDialogFragment loadingDig;

    public void showProgress() {
        // One dialog instance is reused until hideProgress clears it.
        if (loadingDig == null) {
            loadingDig = new LoadingDialogFragment();
        }

        loadingDig.show(getFragmentManager(), "process");
        loadingDig.setCancelable(false);//这样返回键就不行了
    }

    /**
     * 取消进度条
     */
    public void hideProgress() {
        if (loadingDig != null) {//隐藏进度条
            // commitAllowingStateLoss lets the dialog be removed even after the activity has saved
            // its state, where a plain commit would throw IllegalStateException.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(loadingDig);
            ft.commitAllowingStateLoss();
            loadingDig = null;
        }
    }

    private void loadJobs(int userNo, String jobCode, String lng, String lat, int page, int limit) {
        // The previous query is cancelled first so a slower, older response cannot reach the view
        // after a newer one.
        cancelRequest();
        locationSubscription = new JobCategorySubscriber(this);
        // The request and the response mapping run on the io scheduler; only the subscriber runs
        // on the main thread, where it can update views.
        ApiFacade.queryHotUser(userNo, jobCode, lng, lat, page, limit)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new JobCategoryResponseMapper(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(locationSubscription);
    }

    final void loadJobsForLocation() {
        // For example, categoryId 0 sends "" and categoryId 7 sends "7"; a longitude of 116.5 is
        // sent as "116.5" by string concatenation.
        loadJobs(DFWCApplication.userNo,
                ((categoryId == 0) ? "" : ("" + categoryId)),
                "" + longitude, "" + latitude,
                pageIndex, pageSize);
    }

    private void showTip(String text) {
        View anchor = null;
        // The anchor is searched three parents above rootView; a missing parent or a non-ViewGroup
        // throws, the exception is caught, and with no anchor no tip is shown.
        try {
            anchor = ((ViewGroup) rootView.getParent().getParent().getParent()).findViewById(R.id.dv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (anchor != null) {
            tipPopup = new TopTipPopup(context);
            tipPopup.createPopup(text);
            tipPopup.showBelow(anchor);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JobCategoryRefreshEvent event) {
        // Same reset as onActivityCreated, except that the status text is left unchanged when
        // there is no network.
        pageIndex = 1;
        page = 0;
        firstAttempt = true;
        if (NetworkUtils.isNetworkAvailable()) {
            failLayout.setVisibility(View.INVISIBLE);
            noNetworkLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.INVISIBLE);
            getCurLocation();
        } else {
            failLayout.setVisibility(View.INVISIBLE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
            viewPager.setVisibility(View.INVISIBLE);
        }
    }

    void searchRandomJobs(UserBaseInfo user) {
        if (!NetworkUtils.isNetworkAvailable()) {
            showTip("网络异常,请检查网络配置");
        } else {
            showProgress();
            String message = "";
            String userInfo = UserSessionManager.getUserInfo(getContext()).sexText;
            // One literal value of sexText selects one message array and any other value selects
            // the second; nextInt(length) throws if the chosen array is empty.
            if (userInfo.equals("男")) {
                Resources res = getActivity().getResources();
                String[] beauty = res.getStringArray(R.array.i);
                message = beauty[new Random().nextInt(beauty.length)];
            } else {
                Resources res = getActivity().getResources();
                String[] beauty = res.getStringArray(R.array.k);
                message = beauty[new Random().nextInt(beauty.length)];
            }
            // Sends message type 1 from the current user to the chosen user, with no extra data.
            requestNearbyJobs(1, DFWCApplication.userNo, user.userId, message, null);
        }
    }

    private void requestNearbyJobs(int msgType, long senderId, long receiverId, String message, String extra) {
        // The send goes into the composite, so onDestroyView cancels it; unlike the job query, a
        // newer send does not cancel an older one.
        JobCategoryMessageSubscriber subscriber = new JobCategoryMessageSubscriber(this);
        addSubscription(
                HttpMethods.getInstance().leaveMessage(senderId, receiverId, message, extra)
                        .observeOn(rx.schedulers.Schedulers.io())
                        .map(new JobCategoryCodeMapper(this))
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(subscriber));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the result to the permission library so that a granted request can resume
        // getCurLocation.
        Let.handle(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onShowPermissionRationale(List<String> permissionList, RuntimePermissionRequest request) {
        // Retries at once without showing any explanation to the user.
        request.retry();
    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> deniedPermissionList) {
        // Without location permission no query is made, so the fail layout is shown.
        failLayout.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.INVISIBLE);
        viewPager.setVisibility(View.INVISIBLE);
    }
}
