/*
 * Shows a five-page guide banner with login and register buttons, starts the notify service,
 * analytics and push setup when created, and on each resume either forwards to MainActivity or
 * asks for storage and location permissions. The permission request goes through LetAspect:
 * requestPermission builds a join point from the static part prepared in the static initializer,
 * and the result comes back through the RuntimePermissionListener callbacks, fed by
 * onRequestPermissionsResult. The permission_request flag keeps onResume from asking a second
 * time. A FinishEvent posted on EventBus closes this screen between registration in onCreate and
 * unregistration in onDestroy.
 */
package com.calnedor.dfwc;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.canelmas.let.AskPermission;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.Let;
import com.canelmas.let.LetAspect;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.crashlytics.android.answers.Answers;
import com.igexin.sdk.PushManager;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.event.FinishEvent;
import com.calnedor.dfwc.util.PermissionUtils;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideActivity extends BaseActivity implements RuntimePermissionListener {

    /**
     * Filled in by ButterKnife.bind, so these fields are null until onCreate has bound them.
     */
    @BindView(R.id.gv)
    TextView loginbtn;
    @BindView(R.id.gu)
    TextView registerbtn;
    @BindView(R.id.gt)
    LinearLayout llWelcome;
    List<ImageView> bannerViews;

    /**
     * Drawables indexed in step with bannerViews; onCreate reads indices 0 to 4, so five entries
     * are needed.
     */
    int[] guideImageIds = new int[] {R.drawable.b4s, R.drawable.b4t, R.drawable.b4u, R.drawable.b4v, R.drawable.b4w};

    /**
     * Describes the execution of requestPermission for LetAspect; built once in the static
     * initializer and reused by every call.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart requestPermissionStaticPart;

    static {
        org.aspectj.runtime.reflect.Factory factory =
                new org.aspectj.runtime.reflect.Factory("GuideActivity.java", GuideActivity.class);
        requestPermissionStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2",
                "requestPermission", "com.calnedor.dfwc.GuideActivity", "", "", "", "void"), 174);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ab);
        // Binding must come before setupClickListeners, which dereferences the bound buttons.
        ButterKnife.bind(this);
        setupClickListeners();
        // Lets onEvent receive FinishEvent; matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // 设置Banner
        BGABanner banner = (BGABanner) findViewById(R.id.gs);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)banner.getLayoutParams();
        // A negative top margin pulls the banner up under the status bar, e.g. a 72 px status bar
        // gives a top margin of -72.
        params.setMargins(0, -getStatusBarHeight(), 0, 0);
        banner.setLayoutParams(params);
        banner.setTransitionEffect(BGABanner.TransitionEffect.Default);
        banner.setPageChangeDuration(1000);
        bannerViews = createImageViews(5);
        banner.setViews(bannerViews);
        for (int i = 0; i < 5; i++) {
            ImageView iv = bannerViews.get(i);
            // The first page fills its parent with the drawable as background; later pages are
            // padded down by the status-bar height and loaded through Glide with a cross-fade.
            if (i == 0) {
                iv.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                iv.setBackgroundResource(guideImageIds[i]);
            } else {
                iv.setPadding(0, getStatusBarHeight(), 0, 0);
                Glide.with(this).load(guideImageIds[i]).crossFade().into(iv);
            }

        }
        Fabric.with(this, new Answers());
        setupClickListeners();
        ButterKnife.bind(this);

        // setPackage restricts the intent to this app; the extra marks the start as a preload.
        Intent in = new Intent("com.calnedor.dfwc.Service.NotifyService");
        in.setPackage(getPackageName());
        in.putExtra("preload", true);
        startService(in);
        // Automatic activity timing is off, so page time comes from onPageStart and onPageEnd in
        // onResume and onPause.
        MobclickAgent.openActivityDurationTrack(false);
        // 加密日志
        AnalyticsConfig.enableEncrypt(true);
        // The application context is passed so the push SDK does not keep this activity.
        PushManager.getInstance().initialize(getApplicationContext());
        PushManager.getInstance().turnOnPush(getApplicationContext());
        reportDeviceId();
    }

    /**
     * Looks up the platform dimension by name; getIdentifier returns 0 when it is missing, so the
     * result stays 0 and the margin and paddings that use it become 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Returns size new FIT_XY image views; onCreate asks for 5 to match guideImageIds.
     */
    private List<ImageView> createImageViews(int size) {
        List<ImageView> imageViews = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            imageViews.add(createImageView());
        }
        return imageViews;
    }

    private ImageView createImageView() {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    protected void setupClickListeners() {
        registerbtn.setOnClickListener(new GuideRegisterClickListener(this));
        loginbtn.setOnClickListener(new GuideLoginClickListener(this));
    }

    /**
     * Set before the first request so later resumes, such as after the system permission dialog
     * closes, do not ask again.
     */
    private boolean permission_request = false;

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("引导页");
        MobclickAgent.onResume(this);

        // Example: first launch, storage not granted, flag false and application not initialized,
        // so the flag is set and the request starts.
        if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Already has permissions, do the thing
            navigateToMain();
        } else if (permission_request || DFWCApplication.getInstance().initialized) {
            // Permission already requested; continue only if it has been granted
            if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                navigateToMain();
            }
        } else {
            permission_request = true;
            requestPermission();
        }

    }

    /**
     * The annotation lists storage and location; the body only wraps this call as a join point and
     * a closure and passes them to LetAspect, which handles the request.
     */
    @AskPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION})
    private void requestPermission() {
        // The method body runs through LetAspect, which asks for the permissions first.
        org.aspectj.lang.JoinPoint joinPoint =
                org.aspectj.runtime.reflect.Factory.makeJP(requestPermissionStaticPart, this, this);
        try {
            LetAspect.aspectOf().annotatedMethods(
                    new GuideActivityClosure(new Object[] { this, joinPoint }).linkClosureAndJoinPoint(69904), this);
        } catch (Throwable e) {
            // Any Throwable from the aspect is rethrown unchecked because this method declares no
            // exceptions.
            throw new RuntimeException(e);
        }
    }

    /**
     * Calls navigateToMain on the given instance; the join point argument is not used.
     */
    static final void navigateToMainAdvice(GuideActivity _this, org.aspectj.lang.JoinPoint joinPoint) {
        _this.navigateToMain();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page timing opened in onResume under the same page name.
        MobclickAgent.onPageEnd("引导页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishEvent message) {
        // Runs on the main thread for any FinishEvent posted to the default bus.
        finish();
    }

    private void reportDeviceId() {
        DeviceReportSubscriber subscriber = new DeviceReportSubscriber(this);
        TelephonyManager manager = null;
        // An exception while reading the id leaves it empty, and an empty or null id skips the
        // report.
        String deviceId = "";
        try {
            manager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = manager.getDeviceId();
        }catch (Exception e){
        }
        // Sends the id with the analytics channel; the call is registered through addSubscription
        // and its result goes to DeviceReportSubscriber.
        if (!TextUtils.isEmpty(deviceId))
            addSubscription(HttpMethods.getInstance().queryByPairD(deviceId, AnalyticsConfig.getChannel(this)).subscribe(subscriber));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Let needs the system result to invoke this listener's callbacks.
        Let.handle(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onShowPermissionRationale(List<String> permissionList, RuntimePermissionRequest request) {
        com.orhanobut.logger.Logger.d("onShowPermissionRationale", new Object[0]);
        // No rationale is shown; the request is retried at once.
        request.retry();
    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> list) {
        com.orhanobut.logger.Logger.d("onPermissionDenied", new Object[0]);
        // Only a storage denial closes the screen; a location denial alone is logged and ignored.
        for (DeniedPermission dp : list) {
            if (dp.getPermission().equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                finish();
                break;
            }
        }
    }

    private void navigateToMain() {
        // Check data, navigate accordingly
        Bundle extra = getIntent().getExtras();

        // Without a login nothing happens and the guide stays shown; otherwise the launch extras
        // are copied to MainActivity and this screen finishes so Back does not return to it.
        if (DFWCApplication.isLogin) {
            // Navigate to main
            Intent intent = new Intent(this, MainActivity.class);
            if (extra != null)
                intent.putExtras(extra);
            startActivity(intent);
            finish();
        }
    }
}
